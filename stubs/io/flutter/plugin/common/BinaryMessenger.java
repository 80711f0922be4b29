// Stand-in for the Flutter embedding's io.flutter.plugin.common.BinaryMessenger.
// Why: the Flutter engine is not served by Maven Central and runs natively.
package io.flutter.plugin.common;

import java.nio.ByteBuffer;

/** The host (a test) implements this to carry channel messages to and from the plugin's handlers. */
public interface BinaryMessenger {
    /** Sends a message on the channel; the answer (null: no handler or not implemented) goes to callback. */
    void send(String channel, ByteBuffer message, BinaryReply callback);

    /** Sets (null: removes) the handler of messages that arrive on the channel. */
    void setMessageHandler(String channel, BinaryMessageHandler handler);

    interface BinaryMessageHandler {
        void onMessage(ByteBuffer message, BinaryReply reply);
    }

    interface BinaryReply {
        void reply(ByteBuffer reply);
    }
}
