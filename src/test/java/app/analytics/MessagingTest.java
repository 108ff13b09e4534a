/*
 * Exercises ServiceBridge in three message roles. As a channel handler, it decodes an incoming
 * buffer, passes it to a listener and encodes the listener's reply. As a ResultSink, it forwards
 * database outcomes to a MethodResult. As a queue acknowledgement, it drops a settings record from
 * a ConfigQueue. A small UTF-8 string codec and a sink that collects decoded replies play the
 * engine side of each exchange.
 */
package app.analytics;

import static app.analytics.AnalyticsServiceTest.logged;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import callbacks.QueueCallback;
import channel.MessageChannel;
import config.ConfigQueue;
import engine.ResponseSink;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import messaging.Codec;
import messaging.MethodResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import platform.Endpoint;
import settings.ConfigRecord;
import sqlite.ResultSink;

@RunWith(RobolectricTestRunner.class)
public class MessagingTest {
    /**
     * encode maps null to null, so a null reply after a listener failure stays null on its way to
     * the sink instead of becoming bytes.
     */
    static final Codec STRINGS = new Codec() {
        @Override
        public ByteBuffer encode(Object message) {
            return message == null ? null : ByteBuffer.wrap(((String) message).getBytes(UTF_8));
        }

        @Override
        public Object decode(ByteBuffer bytes) {
            return UTF_8.decode(bytes).toString();
        }
    };

    private final List<String> replies = new ArrayList<>();
    /**
     * Replies arrive as encoded buffers; a null buffer is stored as null so the failure test can
     * look for it.
     */
    private final ResponseSink sink = reply -> replies.add(reply == null ? null : UTF_8.decode(reply).toString());

    @Test
    public void eachMessageGetsItsEncodedReply() {
        ServiceBridge channel = new ServiceBridge(new MessageChannel("greet", STRINGS),
                (message, reply) -> reply.handle("hi " + message));
        channel.onMessage(STRINGS.encode("a"), sink);
        channel.onMessage(STRINGS.encode("b"), sink);
        // Replies are collected in call order, one per message, so the list shows that each reply
        // belongs to its own message.
        assertEquals(Arrays.asList("hi a", "hi b"), replies);
    }

    @Test
    public void listenerFailureIsLoggedAndAnsweredWithNull() {
        ServiceBridge channel = new ServiceBridge(new MessageChannel("broken", STRINGS), (message, reply) -> {
            throw new IllegalStateException("no");
        });
        channel.onMessage(STRINGS.encode("a"), sink);
        // The listener's exception does not escape onMessage; the sink still gets exactly one
        // reply, and it is null.
        assertEquals(Arrays.asList((String) null), replies);
        // The log tag is "BasicMessageChannel#" followed by the channel name given to
        // MessageChannel.
        assertTrue(logged("BasicMessageChannel#broken", Log.ERROR, "Failed to handle message"));
    }

    @Test
    public void resultSinkPassesSuccessAndSqliteErrors() {
        List<Object> calls = new ArrayList<>();
        MethodResult result = new MethodResult() {
            @Override
            public void success(Object value) {
                calls.add(value);
            }

            @Override
            public void error(String code, String message, Object details) {
                calls.add(code + "/" + message + "/" + details);
            }
        };
        ResultSink sink = new ServiceBridge(result, 0, null);
        sink.onSuccess(5);
        HashMap<String, Object> details = new HashMap<>();
        details.put("sql", "SELECT");
        sink.onError("boom", details);
        // onError becomes error with the fixed code "sqlite_error", the message as given and the
        // details map unchanged, giving "sqlite_error/boom/{sql=SELECT}".
        assertEquals(Arrays.asList(5, "sqlite_error/boom/{sql=SELECT}"), calls);
    }

    @Test
    public void acknowledgedRecordsLeaveTheQueue() {
        ConfigQueue queue = new ConfigQueue();
        ConfigRecord first = new ConfigRecord(1);
        ConfigRecord second = new ConfigRecord(2);
        queue.pending.add(first);
        queue.pending.add(second);

        // handle(null) acknowledges record 1: only that record leaves pending, and record 2 stays
        // in place.
        new ServiceBridge(first, 25, queue).handle(null);
        assertEquals(Arrays.asList(second), new ArrayList<>(queue.pending));
        assertTrue(logged("SettingsChannel", Log.ERROR,
                "The queue becomes empty after removing config generation 1"));
        new ServiceBridge(second, 25, queue).handle(null);
        assertTrue(queue.pending.isEmpty());
        assertEquals(1, ShadowLog.getLogsForTag("SettingsChannel").size());

        // Building a bridge with the queue sets queue.listener to a callback that refers back to
        // this same bridge.
        ServiceBridge bound = new ServiceBridge(new Endpoint() { }, queue);
        QueueCallback listener = queue.listener;
        assertSame(bound, listener.bridge);
    }
}
