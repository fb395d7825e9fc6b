package com.taltetro.orderforandroidphone;

import com.taltetro.orderforandroidphone.model.OrderDatabase;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Paths;

import orderserver.OrderServer;

/** Opens the app's database as the app does and points its settings at the stand-in server. */
public abstract class StandInServerTest {
	protected ExtApplication app;
	protected OrderServer server;

	@Before
	public void startServer() {
		app = (ExtApplication) RuntimeEnvironment.getApplication();
		OrderDatabase.openDatabase(app);
		server = new OrderServer(Paths.get("stubs/server"));
		int port = server.start(0);
		OrderDatabase.setSysParm("ServerIp", "127.0.0.1");
		OrderDatabase.setSysParm("ServerPort", String.valueOf(port));
	}

	@After
	public void stopServer() {
		server.stop();
		OrderDatabase.closeDatabase();
	}
}
