package com.mm.messaging;

import com.mm.log.Settings;
import com.mm.util.StringFieldCollector;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;

/**
 * This class sends a text datagram message to a specified host and port.
 */
public class UdpSender
{
    private InetAddress address;
    private int port;
    private String message;

    public UdpSender(String args[])
    {
        try
        {
            address = InetAddress.getByName(decodeString(""));
        }
        catch (UnknownHostException e)
        {
            System.err.println(e.getMessage());
            System.exit(1);
        }
        String propValue = Settings.getProperty(decodeString(""), decodeString(""));
        port = 4664;
        try
        {
            port = Integer.parseInt(propValue);
        }
        catch (NumberFormatException e)
        {
            // keep the default port
        }
        if (UdpReceiver.startCount != 0)
            StringFieldCollector.instanceCount++;
        for (int i = 0; i < args.length; i++)
        {
            String arg = args[i];
            if (arg.equals(decodeString("")))
            {
                if (i + 1 == args.length)
                {
                    System.err.println(decodeString(""));
                    System.exit(1);
                }
                i++;
                try
                {
                    address = InetAddress.getByName(args[i]);
                }
                catch (UnknownHostException e)
                {
                    System.err.println(decodeString("") + e.getMessage());
                    System.exit(1);
                }
            } else if (arg.equals(decodeString("")))
            {
                if (i + 1 == args.length)
                {
                    System.err.println(decodeString(""));
                    System.exit(1);
                }
                i++;
                try
                {
                    port = Integer.parseInt(args[i]);
                }
                catch (NumberFormatException e)
                {
                    System.err.println(decodeString("") + args[i]);
                    System.exit(1);
                }
            } else
            {
                message = arg;
            }
        }
        if (message == null)
        {
            System.err.println(decodeString(""));
            System.exit(1);
        }
    }

    public void send()
    {
        byte bytes[] = java.net.URLEncoder.encode(message).getBytes(); // the receiver URL-decodes
        DatagramPacket packet = new DatagramPacket(bytes, 0, bytes.length, address, port);
        try
        {
            DatagramSocket dgramSocket = new DatagramSocket();
            dgramSocket.send(packet);
            dgramSocket.close();
        } catch (SocketException e)
        {
            e.printStackTrace();
            System.exit(1);
        } catch (IOException e)
        {
            e.printStackTrace();
            System.exit(1);
        }
    }

    public static void main(String args[])
    {
        if (args.length == 0)
        {
            System.out.println(decodeString(""));
            System.out.println(decodeString(""));
            System.out.println(decodeString(""));
            System.out.println(decodeString(""));
            System.exit(0);
        }
        new UdpSender(args).send();
    }

    private static String decodeString(String value)
    {
        int decode = 0;
        char decodeChars[] = value.toCharArray();
        for (int j = 0; j < decodeChars.length; j++)
        {
            decode = decodeChars[j];
            switch (j % 5)
            {
            case 0: // '\0'
                decode ^= 0x77;
                break;

            case 1: // '\001'
                decode ^= 0x49;
                break;

            case 2: // '\002'
                decode ^= 0x69;
                break;

            case 3: // '\003'
                decode ^= 5;
                break;

            default:
                decode ^= 0x7b;
                break;
            }
            decodeChars[j] = (char) decode;
        }

        return new String(decodeChars);
    }
}
