// Stand-in for sshj's SFTP exception; getStatusCode() gives the status code numbered as in sftpclient.Response.
package net.schmizz.sshj.sftp;

import java.io.IOException;

public class SFTPException extends IOException {
    // SFTP status code plus 2; 1 when no status came with the failure.
    private final int code;

    public SFTPException(int code, String message) {
        super(message);
        this.code = code;
    }

    public SFTPException(String message) {
        this(1, message);
    }

    public SFTPException(Throwable cause) {
        super(cause);
        code = 1;
    }

    public static SFTPException chain(Throwable t) {
        return t instanceof SFTPException ? (SFTPException) t : new SFTPException(t);
    }

    /**
     * sshj gives a Response.StatusCode enum here, UNKNOWN when no status came.
     */
    public int getStatusCode() {
        return code;
    }
}
