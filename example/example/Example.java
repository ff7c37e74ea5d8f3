/*
 * Runs four short demonstrations in sequence, each on data it builds itself, and prints what it
 * finds. A fixed list of three file URIs goes through PathDirectoryStream with a .txt filter. Two
 * text entries are zipped into memory with ZipWriter and read back with ZipArchiveReader. A public
 * point is derived from a fixed 32-byte seed over Ed25519 with SHA-512. A short text is written to
 * a temporary file and read back through SftpFileChannel handles from one SftpEngine, and the file
 * is deleted in a finally block.
 */
package example;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.net.URI;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HexFormat;
import java.util.List;

import app.files.PathDirectoryStream;
import app.keyspec.HashParams;
import app.keyspec.SeedKeySpec;
import app.sftp.SftpFileChannel;
import app.zip.ZipArchiveReader;
import app.zip.ZipWriter;
import net.i2p.crypto.eddsa.math.Curve;
import net.i2p.crypto.eddsa.math.GroupElement;
import net.i2p.crypto.eddsa.spec.EdDSANamedCurveSpec;
import net.i2p.crypto.eddsa.spec.EdDSANamedCurveTable;
import org.apache.commons.compress.archivers.zip.ZipArchiveEntry;
import paths.FilePath;
import sftpclient.SftpEngine;

/** Shows a few of the library's jobs on input that it makes itself. */
public class Example {
    public static void main(String[] args) throws Exception {
        // A directory listing that keeps only the .txt paths.
        List<java8.nio.file.Path> paths = List.of(new FilePath(URI.create("file:///a.txt")),
                new FilePath(URI.create("file:///b.bin")), new FilePath(URI.create("file:///c.txt")));
        // The filter sees each path's URI path, so a.txt and c.txt pass and b.bin is dropped, in
        // list order; try-with-resources closes the stream after the loop.
        try (PathDirectoryStream stream = new PathDirectoryStream(paths, p -> p.toUri().getPath().endsWith(".txt"))) {
            for (java8.nio.file.Path path : stream) {
                System.out.println("listed: " + path);
            }
        }

        // A zip written with ZipWriter and read back with ZipArchiveReader.
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipWriter writer = new ZipWriter(zip)) {
            for (String name : new String[] {"hello.txt", "world.txt"}) {
                // Each entry is put, written and closed before the next is started. Closing the
                // writer at the end of the block completes the archive, so toByteArray below sees
                // the whole zip.
                writer.putArchiveEntry(new ZipArchiveEntry(name));
                writer.write(name.getBytes(StandardCharsets.UTF_8));
                writer.closeArchiveEntry();
            }
        }
        try (ZipArchiveReader reader = new ZipArchiveReader(new ByteArrayInputStream(zip.toByteArray()))) {
            // getNextEntry returns null after the last entry. The output pairs each name with its
            // own text, so readAllBytes yields only the current entry's data.
            for (ZipArchiveEntry item; (item = reader.getNextEntry()) != null; ) {
                System.out.println("zip entry: " + item.getName() + ", "
                        + new String(reader.readAllBytes(), StandardCharsets.UTF_8));
            }
        }

        // The Ed25519 public key of RFC 8032's first test secret key.
        EdDSANamedCurveSpec ed25519 = EdDSANamedCurveTable.getByName("Ed25519");
        Curve field = ed25519.getCurve();
        // The base point is rebuilt from its byte encoding, and the same curve object is passed
        // twice.
        HashParams params = new HashParams(field, "SHA-512", ed25519.getScalarOps(),
                new GroupElement(field, ed25519.getB().toByteArray(), true));
        // SeedKeySpec takes a 32-byte seed; KeySpecTest expects a 31-byte seed to be rejected.
        byte[] seed = HexFormat.of().parseHex("9d61b19deffd5a60ba844af492ec2cc44449c5697b326919703bac031cae7f60");
        System.out.println("public key: "
                + HexFormat.of().formatHex(new SeedKeySpec(seed, params).publicPoint.toByteArray()));

        // A file written and read back through SftpFileChannel against sftp-server.
        Path file = Files.createTempFile("example", ".txt");
        try (SftpEngine engine = new SftpEngine()) {
            // The false flag leaves append mode off. With TRUNC, any earlier content of the temp
            // file is discarded.
            SftpFileChannel out = new SftpFileChannel(engine.open(file.toString(),
                    SftpEngine.OpenMode.WRITE, SftpEngine.OpenMode.TRUNC), false);
            out.write(ByteBuffer.wrap("over sftp".getBytes(StandardCharsets.UTF_8)));
            // The write handle is closed before the same path is opened again for reading.
            out.close();
            SftpFileChannel in = new SftpFileChannel(engine.open(file.toString(), SftpEngine.OpenMode.READ), false);
            ByteBuffer buffer = ByteBuffer.allocate(64);
            // One read call fills the buffer, whose position then gives the byte count; the
            // 64-byte buffer is larger than the 9-byte text.
            in.read(buffer);
            in.close();
            System.out.println("sftp read: " + new String(buffer.array(), 0, buffer.position(), StandardCharsets.UTF_8)
                    + " (" + file.getFileName() + ")");
        } finally {
            // Runs even when an SFTP call throws, so the temp file never outlives the run.
            Files.delete(file);
        }
    }
}
