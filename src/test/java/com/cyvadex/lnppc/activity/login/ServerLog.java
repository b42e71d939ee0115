package com.cyvadex.lnppc.activity.login;

import org.junit.rules.ExternalResource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import stubs.server.StubServer;

/** The stand-in server's log lines during a test: the codes it "texts", the push ids it keeps. */
public class ServerLog extends ExternalResource {
    private final List<String> lines = Collections.synchronizedList(new ArrayList<>());
    private final Logger logger = Logger.getLogger(StubServer.class.getName());
    private final Handler handler = new Handler() {
        @Override
        public void publish(LogRecord record) {
            lines.add(record.getMessage());
        }

        @Override
        public void flush() {
        }

        @Override
        public void close() {
        }
    };

    @Override
    protected void before() {
        logger.addHandler(handler);
    }

    @Override
    protected void after() {
        logger.removeHandler(handler);
    }

    /** The rest of the last line that starts with the prefix, or null. */
    public String after(String prefix) {
        String rest = null;
        for (String line : new ArrayList<>(lines)) {
            if (line.startsWith(prefix)) {
                rest = line.substring(prefix.length());
            }
        }
        return rest;
    }

    /** Waits (running the main looper) for the text message to the phone and returns its code. */
    public String codeSentTo(String phone, String type, WaitFor waitFor) {
        String prefix = "sendcode " + phone + " type " + type + ": ";
        waitFor.waitFor("the code for " + phone, () -> after(prefix) != null);
        return after(prefix);
    }

    /** ScreenTest.waitFor, handed in. */
    public interface WaitFor {
        void waitFor(String what, BooleanSupplier condition);
    }
}
