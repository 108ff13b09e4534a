/*
 * Drives the analytics stub service through create and one start command with a dispatch intent.
 * It then waits on the tracker's dispatcher executor and drains the main looper before reporting
 * whether the service stopped itself. Last, it wires a ServiceBridge between a string channel and
 * a greeting listener and prints the encoded reply once it is decoded.
 */
package example;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import app.analytics.ServiceBridge;

import channel.MessageChannel;

import com.google.android.gms.analytics.AnalyticsService;

import java.nio.ByteBuffer;

import messaging.Codec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import tracker.AnalyticsContext;

/**
 * Example, not a test: starts the analytics service for one dispatch and sends one message
 * through a channel, printing what happens. Run it with: mvn -B -q test -Dtest=AnalyticsExample
 */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsExample {
    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        Intent dispatch = new Intent("com.google.android.gms.analytics.ANALYTICS_DISPATCH");
        AnalyticsService service = Robolectric.buildService(AnalyticsService.class, dispatch)
                .create().startCommand(0, 1).get();
        // Blocks until an empty task on the dispatcher's executor has run, before the main looper
        // is drained.
        AnalyticsContext.getInstance(RuntimeEnvironment.getApplication())
                .dispatcher.getExecutors().executor.submit(() -> { }).get();
        // Robolectric runs work posted to the main looper only when the looper is idled, so
        // anything the dispatch posted there runs before the stop state is read.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("service stopped itself: " + shadowOf(service).isStoppedBySelf());

        // String.valueOf means a null message encodes as the text "null", unlike the null buffer
        // the test codec gives.
        Codec strings = new Codec() {
            @Override
            public ByteBuffer encode(Object message) {
                return ByteBuffer.wrap(String.valueOf(message).getBytes(UTF_8));
            }

            @Override
            public Object decode(ByteBuffer bytes) {
                return UTF_8.decode(bytes).toString();
            }
        };
        ServiceBridge channel = new ServiceBridge(new MessageChannel("greeter", strings),
                (message, reply) -> reply.handle("Hello, " + message + "!"));
        // onMessage decodes "world", the listener answers "Hello, world!", and the bridge encodes
        // that answer and hands it to the printing callback.
        channel.onMessage(strings.encode("world"), reply -> System.out.println("reply: " + strings.decode(reply)));
    }
}
