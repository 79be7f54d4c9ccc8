/*
 * Runs real redis-server processes for the redis tests. server picks a free port and starts a
 * process whose data and log live in one temp dir. start then polls redis-cli until the server
 * answers PONG. cluster and sentinels build on server, start and await, polling redis-cli output
 * until each node reports the expected state. configure writes framework.properties and reloads
 * Config after shutting down the pools. stop restores the shared test config, ends every process
 * and deletes the dir.
 */
package com.fenvoza.framework.nosql.redis;

import com.fenvoza.framework.Config;
import com.fenvoza.framework.collection.ConcurrentMapx;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.springframework.util.FileSystemUtils;

/**
 * Starts redis-server processes on free loopback ports in a temp dir, and stops them.
 */
public class RedisServers {
	/**
	 * Every process started, so that stop can end them all.
	 */
	private final List<Process> processes = new ArrayList<>();
	/**
	 * Shared by all servers: the per-port rdb names, node and sentinel confs, logs and
	 * framework.properties.
	 */
	private final File dir;

	public RedisServers() throws IOException {
		dir = Files.createTempDirectory("redis-test").toFile();
	}

	/** A free port whose cluster bus port (+10000) is free as well. */
	public static int freePort() throws IOException {
		while (true) {
			try (ServerSocket s = new ServerSocket(0)) {
				int port = s.getLocalPort();
				// Ports below 55000 keep port + 10000 under the 65535 limit.
				if (port < 55000) {
					// The bus port probe is closed at once, so it only shows the port was free at
					// that moment.
					try (ServerSocket bus = new ServerSocket(port + 10000)) {
						return port;
					} catch (IOException e) {
						// bus port taken, try another
					}
				}
			}
		}
	}

	public int server(String... extra) throws Exception {
		int port = freePort();
		// --save "" turns off snapshots. A per-port dbfilename keeps servers that share dir apart.
		List<String> cmd = new ArrayList<>(List.of("redis-server", "--port", "" + port, "--bind", "127.0.0.1",
				"--dir", dir.getPath(), "--save", "", "--appendonly", "no", "--dbfilename", port + ".rdb"));
		cmd.addAll(List.of(extra));
		start(cmd, port);
		return port;
	}

	/**
	 * Three masters. lettuce 5.2 cannot decode Redis 7's COMMAND reply and aborts the cluster
	 * connect on it, but it goes on when the server answers COMMAND with an error; so COMMAND is
	 * renamed away here.
	 */
	public List<Integer> cluster() throws Exception {
		List<Integer> ports = new ArrayList<>();
		// --cluster-yes answers redis-cli's confirmation prompt, so the command does not wait for
		// input.
		List<String> cmd = new ArrayList<>(List.of("redis-cli", "--cluster", "create"));
		for (int i = 0; i < 3; i++) {
			int port = server("--cluster-enabled", "yes", "--cluster-config-file", "nodes-" + i + ".conf",
					"--rename-command", "COMMAND", "COMMAND_DISABLED");
			ports.add(port);
			cmd.add("127.0.0.1:" + port);
		}
		cmd.add("--cluster-yes");
		run(cmd);
		for (int port : ports) {
			// The method returns only once every node reports cluster_state:ok.
			await(port, "cluster", "info", "cluster_state:ok");
		}
		return ports;
	}

	public List<Integer> sentinels(String masterName, int masterPort) throws Exception {
		List<Integer> ports = new ArrayList<>();
		for (int i = 0; i < 3; i++) {
			int port = freePort();
			// Each sentinel gets its own config file. The monitor line names a quorum of 2 of the
			// 3 sentinels.
			File conf = new File(dir, "sentinel-" + port + ".conf");
			Files.writeString(conf.toPath(), "port " + port + "\nbind 127.0.0.1\ndir " + dir.getPath()
					+ "\nsentinel monitor " + masterName + " 127.0.0.1 " + masterPort + " 2\n");
			start(List.of("redis-server", conf.getPath(), "--sentinel"), port);
			// The method waits until this sentinel reports the master at masterPort.
			await(port, "sentinel", "get-master-addr-by-name " + masterName, "" + masterPort);
			ports.add(port);
		}
		return ports;
	}

	private void start(List<String> cmd, int port) throws Exception {
		processes.add(new ProcessBuilder(cmd).redirectErrorStream(true)
				.redirectOutput(new File(dir, "log-" + port + ".txt")).start());
		await(port, "ping", "", "PONG");
	}

	private void await(int port, String cmd, String args, String expected) throws Exception {
		List<String> line = new ArrayList<>(List.of("redis-cli", "-p", "" + port, cmd));
		if (!args.isEmpty()) {
			// args is split on spaces into separate arguments; "get-master-addr-by-name m", for
			// example, becomes two.
			line.addAll(List.of(args.split(" ")));
		}
		// 200 tries at 100 ms is about 20 seconds before it gives up.
		for (int i = 0; i < 200; i++) {
			if (run(line).contains(expected)) {
				return;
			}
			Thread.sleep(100);
		}
		throw new IllegalStateException("redis on port " + port + " not ready for " + cmd);
	}

	private static String run(List<String> cmd) throws Exception {
		Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
		// All output is read before waitFor, so a full output pipe cannot stall the child process.
		String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		p.waitFor(30, TimeUnit.SECONDS);
		return out;
	}

	/** Writes the framework config file and reloads Config and the pool manager from it. */
	public void configure(String properties) throws IOException {
		File file = new File(dir, "framework.properties");
		Files.writeString(file.toPath(), properties);
		// Old pools are shut down and the maps cleared first, so the pool manager builds pools
		// from the reloaded settings.
		resetPools();
		Config.setConfigPath(file.getPath());
		Config.loadConfig();
	}

	static void resetPools() {
		if (RedisPoolManager.poolMap != null) {
			for (RedisPool pool : RedisPoolManager.poolMap.values()) {
				pool.shutdown();
			}
		}
		RedisPoolManager.poolMap = new ConcurrentMapx<String, RedisPool>();
		// Clearing configMap makes the pool manager read its configuration again.
		RedisPoolManager.configMap = null;
	}

	/** Stops the servers and points Config back at the shared test config. */
	public void stop() {
		resetPools();
		// The shared test config is restored before the servers are killed.
		Config.setConfigPath("classpath:test-framework.properties");
		Config.loadConfig();
		for (Process p : processes) {
			p.destroy();
		}
		for (Process p : processes) {
			try {
				// Each process gets up to 10 seconds to exit, and is forced down only if the wait
				// is interrupted.
				p.waitFor(10, TimeUnit.SECONDS);
			} catch (InterruptedException e) {
				p.destroyForcibly();
			}
		}
		// The temp dir is removed last, after the processes have been told to stop.
		FileSystemUtils.deleteRecursively(dir);
	}
}
