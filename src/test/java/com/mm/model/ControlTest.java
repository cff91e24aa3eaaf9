/*
 * Drives the link to the core through the program's window, with a local server socket in place of
 * the core. Each test starts a fresh window and closes its own link. It then attaches a new
 * Control to a loopback server, so every byte the window receives or sends passes through that one
 * socket. One test sends hand-built frames and waits until the window's search panel shows the
 * single good record. Another reads back everything Control wrote, to see whether frames from two
 * threads arrive whole and in each thread's order. The remaining tests round-trip search
 * conditions through the writer and reader, and check the table model's completion rule.
 */
package com.mm.model;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.app.gui.SearchPanel;
import com.app.gui.MainWindow;
import com.app.gui.TestWindow;

import java.awt.Component;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;
import java.util.Vector;

import org.junit.Before;
import org.junit.Test;

/** The link to the core, driven through the program's window, against the stand-in core in stubs/. */
public class ControlTest {

    private MainWindow window;

    @Before
    public void setUp() throws Exception {
        // Each test gets a freshly started window, so state from one test cannot reach the next.
        window = TestWindow.start();
    }

    /**
     * Returns the first SearchPanel among the tabbed pane's components. If no tab is one, it
     * throws an AssertionError so the test fails.
     */
    private SearchPanel searchPanel() {
        for (Component c : window.getTabbedPane().getComponents())
            if (c instanceof SearchPanel) return (SearchPanel) c;
        throw new AssertionError("no search panel");
    }

    @Test
    public void readerSkipsBadFramesAndKeepsInStep() throws Exception {
        // Port 0 lets the system pick a free port, and the server listens on loopback only, with a
        // backlog of one.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            window.getControl().close();   // this test's own server stands in for the core
            Control control = new Control("127.0.0.1", server.getLocalPort());
            control.attach(window);
            assertTrue(control.tryConnect());
            try (Socket s = server.accept()) {
                Message record = new Message();
                record.setDigest(Message.fromHex("e3e3e3e3e3e3e3e3e3e3e3e3e3e3e3e3"));
                record.setById(1, "framed");
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                DataWriter w = new DataWriter(bytes);
                // A frame is a 0xE3 byte and a little-endian length that counts the opcode byte
                // plus the payload.
                w.writeByte(0xE3); w.writeIntLE(-5);                         // negative length: nothing dispatched
                w.writeByte(0xE3); w.writeIntLE(4); w.writeByte(0x01);       // unknown opcode: its payload is skipped
                // These three bytes are the unknown frame's payload, since its length of 4 is one
                // opcode byte plus three. They look like a frame start and must be skipped as data
                // for the reader to stay in step.
                w.writeByte(0xE3); w.writeByte(0xE3); w.writeByte(0xBB);
                // Here the length is 1 opcode byte + 4 for the count + the record's size + 1 for
                // the trailing zero byte. It matches exactly what the next line writes.
                w.writeByte(0xE3); w.writeIntLE(1 + 4 + record.serializedSize() + 1); w.writeByte(0xBB);
                w.writeIntLE(1); w.writePacket(record); w.writeByte(0);
                OutputStream out = s.getOutputStream();
                out.write(bytes.toByteArray());
                out.flush();
                SearchPanel panel = searchPanel();
                // Only the last frame carries a record, so exactly one row must appear if the bad
                // frames were passed over.
                TestWindow.await(() -> panel.getModel() != null && panel.getModel().getRows().size() == 1);
                assertArrayEquals(record.getDigest(), ((Message) panel.getModel().getRows().get(0)).getDigest());
            }
            control.close();
        }
    }

    @Test
    public void framesSentFromTwoThreadsAtOnceReachTheCoreWhole() throws Exception {
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            window.getControl().close();
            Control control = new Control("127.0.0.1", server.getLocalPort());
            control.attach(window);
            assertTrue(control.tryConnect());
            try (Socket s = server.accept()) {
                // The helper thread and the test thread send at the same time, so frames from both
                // are interleaved on one socket.
                Thread other = new Thread(() -> {   // as the reader thread sends while the window sends
                    try { for (int i = 0; i < 300; i++) control.sendOpcodeWithArgs(0xDE, i, i); }
                    catch (Exception e) { throw new AssertionError(e); }
                });
                other.start();
                for (int i = 0; i < 300; i++) control.send("query " + i);
                other.join();
                control.writeItems(new Vector<String>(Arrays.asList("/tmp", "/home/b")));
                control.close();
                // Closing the link ends the stream, so readAllBytes returns everything both
                // threads and writeItems wrote.
                DataReader in = new DataReader(new ByteArrayInputStream(s.getInputStream().readAllBytes()));
                int queries = 0, pairs = 0;
                // 600 frames is 300 queries plus 300 pairs. Their interleaving is arbitrary, so
                // each frame is classed by opcode and each kind must come in its own sending
                // order.
                for (int n = 0; n < 600; n++) {
                    assertEquals(0xE3, in.readUnsignedByte());
                    int length = in.readIntLE();
                    if (in.readUnsignedByte() == 0x66) {
                        String query = "query " + queries++;
                        // For "query 5" (7 characters) the length is 1 + 7 + 2 = 10: the opcode
                        // byte, the text, and two further bytes that readString consumes.
                        assertEquals(1 + query.length() + 2, length);
                        assertEquals(query, in.readString());
                    } else {
                        // 7 is the opcode byte, 4 for the int and 2 for the short, both carrying
                        // the same counter.
                        assertEquals(7, length);
                        assertEquals(pairs, in.readIntLE());
                        assertEquals(pairs++, in.readShort());
                    }
                }
                assertEquals(300, pairs);
                assertEquals(0xE3, in.readUnsignedByte());   // the item list's frame declares the whole list
                // The declared length minus the opcode byte is the list's payload, which is read
                // whole and decoded on its own.
                byte[] payload = new byte[in.readIntLE() - 1];
                assertEquals(0xD8, in.readUnsignedByte());
                assertEquals(payload.length, in.read(payload));
                assertEquals(Arrays.asList("/tmp", "/home/b"), new DataReader(new ByteArrayInputStream(payload)).readStringVector());
            }
        }
    }

    @Test
    public void searchTermsReadFromTheWireMatchWhateverTheCase() throws Exception {
        Message record = new Message();
        record.setById(1, "Big Foo");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataWriter w = new DataWriter(bytes);
        new SubstringFilter("FOO").writeTo(w);
        // The comparison uses the operator code of SqlToken entry 1, as written in the wire form.
        new Comparison("FOO", new String(SqlToken.tokens[1].code)).writeTo(w);
        DataReader in = new DataReader(new ByteArrayInputStream(bytes.toByteArray()));
        Condition word = new SubstringFilter(), field = new Comparison();
        // Each writeTo emits a leading byte that readFrom does not expect, so it is consumed
        // before each readFrom.
        in.readByte();
        word.readFrom(in);
        in.readByte();
        field.readFrom(in);
        // The record holds "Big Foo" and the terms were "FOO", so both matches pass only if case
        // is ignored.
        assertTrue(word.matches(record));
        assertTrue(field.matches(record));
    }

    @Test
    public void aRowWhoseStatusHasNotComeIsNotCompleted() {
        // A Message with nothing set has no status, which must count as not completed.
        assertFalse(new RecordTableModel().isCompleted(new Message()));
    }
}
