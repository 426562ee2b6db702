/*
 * Runs a standalone SSH server on port 2222 serving SFTP over the directory in the first argument,
 * for any user and password.
 */
package com.prinomex.junit.sftp.impl;

import java.nio.file.Paths;
import java.util.Collections;

import org.apache.sshd.server.SshServer;
import org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider;
import org.apache.sshd.server.subsystem.sftp.SftpSubsystemFactory;

public class SftpServerExample {
    public static void main(final String[] args) throws Exception {
        SshServer server = SshServer.setUpDefaultServer();
        server.setPort(2222);
        // The host key is stored in target/hostkey.ser so restarts reuse it.
        server.setKeyPairProvider(new SimpleGeneratorHostKeyProvider(Paths.get("target", "hostkey.ser")));
        server.setPasswordAuthenticator((user, password, session) -> true);
        server.setSubsystemFactories(Collections.singletonList(new SftpSubsystemFactory()));
        server.setFileSystemFactory(new SftpFilesystemFactory(Paths.get(args[0]), null));
        server.start();
        // Joining itself blocks forever, keeping the server up.
        Thread.currentThread().join();
    }
}
