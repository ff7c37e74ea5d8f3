// Stand-in for sshj's SSHRuntimeException.
package net.schmizz.sshj.common;

public class SSHRuntimeException extends RuntimeException {
    public SSHRuntimeException(Throwable cause) {
        super(cause);
    }
}
