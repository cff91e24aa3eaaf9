package com.mm.model;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.app.gui.MainPanel;
import com.app.gui.MainWindow;
import com.app.gui.TestWindow;
import com.mm.gui.dialog.ServerEntry;

import java.awt.Component;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Vector;
import java.util.function.BooleanSupplier;

import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The link to the core, driven through the program's window, against the stand-in core in stubs/. */
public class ControlTest {

    private Object core;
    private int port;
    private MainWindow window;

    @Before
    public void setUp() throws Exception {
        Class<?> stub = Class.forName("StubCore");   // in the default package, so looked up by name
        core = stub.getConstructor(int.class, String.class, String.class, String.class)
                .newInstance(0, "stubs/core-data.txt", "user", "secret");
        stub.getMethod("start").invoke(core);
        port = (Integer) stub.getMethod("getPort").invoke(core);
        window = TestWindow.start();
    }

    @After
    public void tearDown() throws Exception {
        window.getClient().close();
        core.getClass().getMethod("stop").invoke(core);
    }

    private static void await(BooleanSupplier condition) throws Exception {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            TestWindow.settle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Connects as the window does (its ConnectTask) and returns the Control it made, once logged in. */
    private Control logIn() throws Exception {
        Control unconnected = window.getClient();
        window.connectTo(new ServerEntry("127.0.0.1", port, "user", "secret", true));
        await(() -> window.getClient() != unconnected && window.getClient().getFlags() != 0);
        return window.getClient();
    }

    private MainPanel searchPanel() {
        for (Component c : window.getTabbedPane().getComponents())
            if (c instanceof MainPanel) return (MainPanel) c;
        throw new AssertionError("no search panel");
    }

    @Test
    public void logInSetsTheFlagsFromTheServerInfo() throws Exception {
        Control control = logIn();
        assertEquals(Control.FLAG_WARN | Control.FLAG_ERROR | Control.FLAG_HALT, control.getFlags());
        assertTrue(control.isConnected());
        assertTrue(window.getConnectionState().isVisible());
    }

    @Test
    public void searchResultsReachTheWindow() throws Exception {
        logIn();
        MainPanel panel = searchPanel();
        SwingUtilities.invokeAndWait(() -> assertTrue(panel.startSearch("alpha")));
        await(() -> panel.getModel() != null && panel.getModel().getRows().size() == 2);
        Message first = (Message) panel.getModel().getRows().get(0);
        assertTrue(String.valueOf(first.getValueById(1)).contains("alpha"));
    }

    @Test
    public void readerSkipsBadFramesAndKeepsInStep() throws Exception {
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            Control control = new Control("127.0.0.1", server.getLocalPort());
            control.attach(window);
            assertTrue(control.tryConnect());
            try (Socket s = server.accept()) {
                Message record = new Message();
                record.setDigest(Message.fromHex("e3e3e3e3e3e3e3e3e3e3e3e3e3e3e3e3"));
                record.setById(1, "framed");
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                DataWriter w = new DataWriter(bytes);
                w.writeByte(0xE3); w.writeIntLE(-5);                         // negative length: nothing dispatched
                w.writeByte(0xE3); w.writeIntLE(4); w.writeByte(0x01);       // unknown opcode: its payload is skipped
                w.writeByte(0xE3); w.writeByte(0xE3); w.writeByte(0xBB);
                w.writeByte(0xE3); w.writeIntLE(1 + 4 + record.serializedSize() + 1); w.writeByte(0xBB);
                w.writeIntLE(1); w.writePacket(record); w.writeByte(0);
                OutputStream out = s.getOutputStream();
                out.write(bytes.toByteArray());
                out.flush();
                MainPanel panel = searchPanel();
                await(() -> panel.getModel() != null && panel.getModel().getRows().size() == 1);
                assertArrayEquals(record.getDigest(), ((Message) panel.getModel().getRows().get(0)).getDigest());
            }
            control.close();
        }
    }
}
