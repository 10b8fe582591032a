package com.alnedex.piflow;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.rules.ExternalResource;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

/**
 * Starts the stand-in servers of stubs/servers.py for a test class (as its @ClassRule), and reads
 * back what reached them. The JVM resolves the servers' names through stubs/hosts (see pom.xml).
 */
public final class StubServers extends ExternalResource {

	private Process process;

	@Override
	protected void before() throws Exception {
		process = new ProcessBuilder("python3", "stubs/servers.py").redirectErrorStream(true).start();
		String line = new BufferedReader(new InputStreamReader(process.getInputStream())).readLine();
		if (line == null || !line.startsWith("stubs listening")) {
			process.destroy();
			throw new IllegalStateException("stand-in servers did not start: " + line);
		}
	}

	@Override
	protected void after() {
		process.destroy();
		process.onExit().join();
	}

	/**
	 * What the server behind url has kept, in arrival order.
	 */
	public static JSONArray received(String url) throws Exception {
		InputStream in = new URL(url).openStream();
		try (Scanner scanner = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A")) {
			return new JSONObject(scanner.next()).getJSONArray("received");
		}
	}
}
