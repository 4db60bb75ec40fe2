// Stand-in for the SMS payment service, which is a billing service and can't be had here.
// It answers unpaid: every send fails, unless a test itself sets paid. It keeps the last
// message asked to be sent, so that a caller can see what would have gone out.
// One class serves as the connection that open gives and as the text messages it makes.
package net.kichhoat;

import java.io.IOException;
import java.util.Date;

import javax.microedition.io.Connection;
import javax.microedition.midlet.MIDlet;
import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.MessageListener;
import javax.wireless.messaging.TextMessage;

public final class SmsConnector implements MessageConnection, TextMessage {
    public static boolean paid = false;
    public static MIDlet midlet;
    public static String lastAddress;
    public static String lastText;

    private String address;
    private String text;

    public static void setMidlet(MIDlet m) {
        midlet = m;
    }

    public static Connection open(String url) {
        SmsConnector conn = new SmsConnector();
        conn.address = url;
        return conn;
    }

    public Message newMessage(String type) {
        return newMessage(type, address);
    }

    /**
     * The type is ignored and a text message is always made, unlike WMA, which makes the type
     * asked for.
     */
    public Message newMessage(String type, String addr) {
        SmsConnector msg = new SmsConnector();
        msg.address = addr;
        return msg;
    }

    public void send(Message msg) throws IOException {
        lastAddress = msg.getAddress();
        lastText = ((TextMessage)msg).getPayloadText();
        if (!paid) {
            throw new IOException("unpaid");
        }
    }

    /**
     * Always 1, whereas WMA counts the segments the message needs.
     */
    public int numberOfSegments(Message msg) {
        return 1;
    }

    public Message receive() throws IOException {
        throw new IOException("receiving is not offered");
    }

    public void setMessageListener(MessageListener l) {
    }

    public void close() {
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String addr) {
        address = addr;
    }

    public Date getTimestamp() {
        return null;
    }

    public String getPayloadText() {
        return text;
    }

    public void setPayloadText(String t) {
        text = t;
    }
}
