/*
 * Runs ScreenCapture through JUnitCore outside the surefire run, prints each failure's header and
 * stack trace to stderr, and turns the outcome into an exit code.
 */
package com.quareto.sociax;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/** Entry point for `mvn -q test-compile exec:exec@screen [-Dactivity=...]`. */
public final class ScreenMain {
    public static void main(String[] args) {
        Result r = new JUnitCore().run(ScreenCapture.class);
        for (Failure f : r.getFailures()) {
            System.err.println(f.getTestHeader());
            System.err.println(f.getTrace());
        }
        // Success also requires exactly one test to have run, so a run that executed nothing exits
        // 1.
        System.exit(r.wasSuccessful() && r.getRunCount() == 1 ? 0 : 1);
    }
}
