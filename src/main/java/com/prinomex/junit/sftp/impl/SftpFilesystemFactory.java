/*
 * Gives each SFTP session a file system rooted at one local directory, creating that directory on
 * first use. The root is stored absolute and normalized, whether set by the constructor or either
 * setter. createFileSystem reads it on every call, so a changed root applies only to sessions
 * opened afterwards.
 */
package com.prinomex.junit.sftp.impl;

import java.io.IOException;
import java.nio.file.FileSystem;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;

import org.apache.sshd.common.file.root.RootedFileSystemProvider;
import org.apache.sshd.common.file.virtualfs.VirtualFileSystemFactory;
import org.apache.sshd.common.session.Session;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SftpFilesystemFactory extends VirtualFileSystemFactory {
    Path rootPath;
    private Logger log = LoggerFactory.getLogger(SftpFilesystemFactory.class);

    public SftpFilesystemFactory(final Path rootPath, final String virtualHomeDirectoryBase) {
        super();
        // For example, a relative "a/../data" becomes the absolute path of "data" under the
        // working directory.
        this.rootPath = rootPath.toAbsolutePath().normalize();
    }

    @Override
    public FileSystem createFileSystem(final Session session) throws IOException {
        // Make sure the root directory exists...
        if (!Files.exists(rootPath)) {
            rootPath.toFile().mkdirs();
        }
        // Wraps rootPath so the session sees it as its file system root.
        return new RootedFileSystemProvider().newFileSystem(rootPath, Collections.<String, Object>emptyMap());
    }

    public Path getRootPath() {
        return rootPath;
    }

    public void setRootPath(final String rootPath) {
        // Converts the string with the default file system, then delegates so the same
        // normalization applies.
        this.setRootPath(Paths.get(rootPath));
    }

    public void setRootPath(final Path rootPath) {
        this.rootPath = rootPath.toAbsolutePath().normalize();
    }
}
