/*
 * Moves tests between screens as Android would. The Intent an activity started last is taken from
 * its Robolectric shadow, checked against the expected class, and used to build and set up that
 * activity. Work on the app's own threads is polled every 20 ms for at most 20 s. waitFor runs the
 * main looper between polls, while whileRunning leaves it alone.
 */
package com.lorrivia.weather.client;

import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.Intent;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** Test helpers: follow the app from screen to screen as Android would, and wait for its threads. */
public final class Screens {

	private Screens() {
	}

	/** Opens the screen that `from` started last, as Android would, and returns it. */
	public static <T extends Activity> T next(Activity from, Class<T> expected) {
		return open(from, expected).get();
	}

	/** Screens.next, keeping the controller to take the screen through later states (pause, resume ...). */
	public static <T extends Activity> ActivityController<T> open(Activity from, Class<T> expected) {
		Intent intent = started(from);
		// A screen of any other class fails the test at once, and the message names both classes.
		if (!expected.getName().equals(intent.getComponent().getClassName())) {
			fail("started " + intent.getComponent().getClassName() + ", not " + expected.getName());
		}
		// setup takes the new screen through create, start and resume.
		return Robolectric.buildActivity(expected, intent).setup();
	}

	/** The Intent `activity` started last, once it has started one (the app's threads start some). */
	public static Intent started(Activity activity) {
		// Peeking leaves the Intent queued. getNextStartedActivity below takes it off the queue,
		// so each started Intent is returned only once.
		if (Shadows.shadowOf(activity).peekNextStartedActivity() == null) {
			waitFor(() -> Shadows.shadowOf(activity).peekNextStartedActivity() != null, "no screen was started");
		}
		return Shadows.shadowOf(activity).getNextStartedActivity();
	}

	/** Runs the main looper until the app's own threads make `done` true (20 s at most). */
	public static void waitFor(BooleanSupplier done) {
		waitFor(done, "timed out waiting");
	}

	private static void waitFor(BooleanSupplier done, String failure) {
		// 20_000_000_000 ns is 20 s.
		long end = System.nanoTime() + 20_000_000_000L;
		while (true) {
			// The looper runs before each check, so whatever the threads posted is handled first.
			// A condition that comes true on the last pass still passes.
			ShadowLooper.idleMainLooper();
			if (done.getAsBoolean()) {
				return;
			}
			if (System.nanoTime() > end) {
				fail(failure);
			}
			pause();
		}
	}

	/**
	 * Waits (20 s at most) until no thread of the app's named classes runs, without running the main
	 * looper: what they posted to it stays unhandled.
	 */
	public static void whileRunning(String... threadClasses) {
		long end = System.nanoTime() + 20_000_000_000L;
		while (running(threadClasses)) {
			if (System.nanoTime() > end) {
				fail("still running: " + Arrays.toString(threadClasses));
			}
			pause();
		}
	}

	/** Whether a thread of one of the app's named thread classes runs. */
	public static boolean running(String... threadClasses) {
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			// A thread matches by the simple name of its own class, so only threads of Thread
			// subclasses with those names count.
			if (Arrays.asList(threadClasses).contains(thread.getClass().getSimpleName())) {
				return true;
			}
		}
		return false;
	}

	private static void pause() {
		try {
			Thread.sleep(20);
		} catch (InterruptedException e) {
			// An interrupt fails the test instead of cutting the wait short.
			throw new AssertionError(e);
		}
	}
}
