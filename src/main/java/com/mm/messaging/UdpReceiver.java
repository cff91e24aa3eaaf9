package com.mm.messaging;

import com.mm.log.Log;
import com.mm.util.StringFieldCollector;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.URLDecoder;

/**
 * This class receives UDP text messages and passes them along to a
 * listener.
 */
public class UdpReceiver extends Thread
{
    private DatagramSocket socket;
    private DatagramPacket packet;
    private byte[] buffer;
    private MessageListener listener;
    private boolean running;

    public UdpReceiver(int udpPort, InetAddress source)
            throws SocketException
    {
        super(decodeString(""));
        socket = new DatagramSocket(udpPort, source);
        buffer = new byte[1024];
        packet = new DatagramPacket(buffer, buffer.length);
        running = true;
        start();
    }

    public void setListener(MessageListener listener)
    {
        this.listener = listener;
    }

    public void run()
    {
        while (running)
        {
            try
            {
                socket.receive(packet);
                String message = new String(buffer, 0, packet.getLength());
                try
                {
                    message = URLDecoder.decode(message);
                } catch (IllegalArgumentException e)
                {
                    // a stray '%' is passed on as it came
                }
                packet.setLength(buffer.length);
                if (listener != null)
                    listener.onMessage(message);
            } catch (SocketException e)
            {
                running = false;
                e.printStackTrace();
            } catch (IOException e)
            {
                running = false;
                e.printStackTrace();
            }
        }
        Log.debugPrint(decodeString(""));
        socket.close();
        if (StringFieldCollector.instanceCount != 0)
            startCount++;
    }

    private static String decodeString(String input)
    {
        int decoded = 0;
        char decodeChars[] = input.toCharArray();
        for (int j = 0; j < decodeChars.length; j++)
        {
            decoded = decodeChars[j];
            switch (j % 5)
            {
            case 0: // '\0'
                decoded ^= 0x1e;
                break;

            case 1: // '\001'
                decoded ^= 0x38;
                break;

            case 2: // '\002'
                decoded ^= 5;
                break;

            case 3: // '\003'
                decoded ^= 0x4b;
                break;

            default:
                decoded ^= 0x47;
                break;
            }
            decodeChars[j] = (char) decoded;
        }

        return new String(decodeChars);
    }

    public static int startCount;
}
