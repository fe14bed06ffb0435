package com.zaldavan.bj.css;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.CourseServer;

/** What the job tests share: the replacement course server, and waiting for the app's requests. */
public final class Jobs {

	private Jobs() {
	}

	/** Starts the replacement course server (once per JVM). */
	public static void server() {
		CourseServer.start();
	}

	/** Runs the main looper, its clock moving on, until the condition holds; fails after 20 s of real time. */
	public static void waitFor(String what, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 20000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting for " + what);
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		}
	}
}
