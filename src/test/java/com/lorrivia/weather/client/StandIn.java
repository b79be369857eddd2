package com.lorrivia.weather.client;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.rules.ExternalResource;
import org.junit.rules.TemporaryFolder;

import standin.StandInServer;

/**
 * Runs the stand-in server (stubs/standin) on port 80 for a test, answering from a fresh data folder
 * that the test fills; the hosts file in the surefire argLine points the app's host names at it.
 */
public class StandIn extends ExternalResource {

	private final TemporaryFolder folder = new TemporaryFolder();
	private StandInServer server;
	public File dataDir;

	@Override
	protected void before() throws Throwable {
		folder.create();
		dataDir = folder.getRoot();
		// The folder must exist first, because the server is started over dataDir.
		server = StandInServer.start(80, dataDir);
	}

	@Override
	protected void after() {
		// The server is stopped before its folder is deleted, the reverse of the order in
		// before().
		server.stop();
		folder.delete();
	}

	/** Writes a data file (weather.csv, version.txt, samples/NAME ...) into the server's folder. */
	public File write(String name, byte[] bytes) throws IOException {
		File file = new File(dataDir, name);
		// Creates any folders in the name first, so a name such as samples/NAME can be written.
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), bytes);
		return file;
	}

	public File write(String name, String text) throws IOException {
		// The text is encoded as UTF-8, which keeps Chinese city and weather names intact.
		return write(name, text.getBytes(StandardCharsets.UTF_8));
	}
}
