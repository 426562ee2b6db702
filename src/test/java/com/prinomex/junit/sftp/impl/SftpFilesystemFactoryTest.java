/*
 * Checks that each filesystem from SftpFilesystemFactory maps "/" onto its root directory on disk,
 * both for a root that does not exist yet and for one changed later with setRootPath.
 */
package com.prinomex.junit.sftp.impl;

import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SftpFilesystemFactoryTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();
    /**
     * Roots are given relative to this directory, so both tests also cover relative paths.
     */
    private final Path workingDirectory = Paths.get("").toAbsolutePath();

    /**
     * Creates "/a.txt" through a fresh filesystem and reports whether it landed directly under
     * root.
     */
    private static boolean nextSessionWritesInto(final SftpFilesystemFactory factory, final Path root) throws Exception {
        Files.createFile(factory.createFileSystem(null).getPath("/a.txt"));
        return Files.exists(root.resolve("a.txt"));
    }

    @Test
    public void servesTheRootAndMakesItWhenMissing() throws Exception {
        // Both levels are missing, so the root must be created along with its parent.
        Path root = temp.getRoot().toPath().resolve("missing/root");
        assertTrue(nextSessionWritesInto(new SftpFilesystemFactory(workingDirectory.relativize(root), null), root));
    }

    @Test
    public void nextSessionIsRootedAtTheMovedRelativeRoot() throws Exception {
        SftpFilesystemFactory factory = new SftpFilesystemFactory(temp.getRoot().toPath(), null);
        Path moved = temp.newFolder().toPath();
        factory.setRootPath(workingDirectory.relativize(moved).toString());
        assertTrue(nextSessionWritesInto(factory, moved));
    }
}
