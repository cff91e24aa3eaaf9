/*
 * Client side of a framed binary protocol to a server, on TCP port 4663 unless another is given.
 * Request methods each write one frame and flush it. A ReaderThread started by tryConnect passes
 * incoming frames to dispatch, which decodes the payload by command byte and forwards it to the
 * attached MainWindow. Outgoing frames start with 0xE3, then a little-endian int counting the
 * opcode byte plus payload, then the opcode. The socket and stream fields are shared by both
 * directions and cleared by closeStreams. Server replies set flags and connected, and flags gate
 * paste, delete and requestRecord.
 */
package com.mm.model;

import com.app.gui.Launcher;
import com.app.gui.MainWindow;
import com.mm.log.HostUtil;
import com.mm.log.Log;
import com.mm.log.Settings;
import com.mm.log.StringUtils;
import com.mm.util.Resources;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.net.Socket;
import java.net.URLDecoder;
import java.net.UnknownHostException;
import java.util.Vector;

public class Control {
    public static final String EMPTY_STRING = "";
    /**
     * Port used by the no-argument and host-only constructors and by isServerReachable.
     */
    public static final int DEFAULT_PORT = 4663;
    private String host = decrypt("");
    private int port = DEFAULT_PORT;
    private DataWriter out = null;
    private DataReader in = null;
    private Socket socket = null;
    private ReaderThread listenerThread = null;
    private MainWindow view = null;
    private boolean connected = false;
    /**
     * Distinct bits so they combine in flags; onServerInfo and dispatch only ever OR them in, so
     * once set they stay set for the life of this Control.
     */
    public static final int FLAG_WARN = 2;
    public static final int FLAG_ERROR = 4;
    public static final int FLAG_HALT = 8;
    /**
     * Bitmask of FLAG_WARN, FLAG_ERROR and FLAG_HALT; starts at 0, so paste, delete and
     * requestRecord refuse until the server has reported a high enough level.
     */
    private int flags = 0;
    public static int reserved;
    public static int guard, flag;

    /**
     * Probes the default host and port by opening and at once closing a socket; any IOException,
     * an UnknownHostException included, yields false. It uses its own socket and leaves this
     * Control's fields alone.
     */
    public static boolean isServerReachable()
    {
        try {
            Socket socket = new Socket(decrypt(""), DEFAULT_PORT);
            socket.close();
            return true;
        } catch (IOException exception) {
            return false;
        }
    }

    public Control()
    {
    }

    public Control(String host)
    {
        this.host = host;
    }

    public Control(String host, int port)
    {
        this.host = host;
        this.port = port;
    }

    /*
     * The window's calls and the request each one sends (opcode in hex):
     * attach = set the view; tryConnect = open the socket and start the reader; close = drop the socket;
     * login(user,password) 64; startSession E1 (connection state host:port); send(String) 66 (text command
     * or query); paste 66 per parsed link (FLAG_WARN);
     * send(byte[]) CF; removeByDigest D1; store D2; setStatus(byte[],int) D3;
     * requestRecord(byte[],int) E3 (FLAG_HALT); writeItems D8; flushItems E0; clearItems CB; fetch D5;
     * addHost(int,int) DE; open(int,int) C8; reload C9; flush CC; delete E4 (FLAG_HALT);
     * finishSession 65 then close. isConnected = logged in; isAvailable = the reader's stream is open.
     * Each method that writes a frame holds this Control's lock for the whole frame; close holds none.
     */
    public void attach(MainWindow view) { this.view = view; }

    public boolean isConnected() { return connected; }

    /**
     * True while a DataReader is held, that is between tryConnect and closeStreams, whether or not
     * a login has completed.
     */
    public boolean isAvailable() { return in != null; }

    public int getFlags() { return flags; }

    /**
     * Any earlier link is closed first, which also joins its reader, so two ReaderThreads never
     * share the fields. The reader starts only after both streams exist; an IOException at any
     * step returns false without starting it.
     */
    public boolean tryConnect()
    {
        try {
            if (socket != null) close();
            socket = new Socket(host, port);
            in = new DataReader(socket.getInputStream());
            out = new DataWriter(socket.getOutputStream());
            startListener();
        } catch (IOException ex) { return false; }
        return true;
    }

    /**
     * close does not clear connected; that happens in readerStopped, reached when the interrupted
     * reader ends.
     */
    public void close()
    {
        if (socket == null) return;
        if (listenerThread != null) listenerThread.interrupt();
        closeStreams();
        // the reader reports the end of this link before a next one starts
        try { if (listenerThread != null && listenerThread != Thread.currentThread()) listenerThread.join(); }
        catch (InterruptedException e) { Thread.currentThread().interrupt(); }
    }

    /**
     * Smallest frame: length 1 covers only the opcode, so the whole frame is six bytes (0xE3, four
     * length bytes, opcode).
     */
    public synchronized void sendOpcode(int opcode) throws IOException
    {
        out.writeByte(0xE3);
        out.writeIntLE(1);
        out.writeByte(opcode);
        out.flush();
    }

    /**
     * Length 7 is the opcode byte, a 4-byte int and a 2-byte short, all little-endian; open,
     * addHost and sendPairC share this layout and differ only by opcode.
     */
    public synchronized void sendOpcodeWithArgs(int opcode, int a, int b) throws IOException
    { out.writeByte(0xE3); out.writeIntLE(7); out.writeByte(opcode);
        out.writeIntLE(a); out.writeShortLE(b); out.flush(); }

    public void open(int a, int b) throws IOException
    { sendOpcodeWithArgs(0xC8, a, b); }

    public void reload() throws IOException
    { sendOpcode(0xC9); }

    /**
     * The length counts each string as its char count plus two, matching a two-byte prefix per
     * string; for user "ab" and password "xyz" it is 1+2+2+3+2 = 10.
     */
    public synchronized void login(String username, String password) throws IOException
    {
        out.writeByte(0xE3); out.writeIntLE(1 + username.length() + 2 + password.length() + 2);
        out.writeByte(0x64); out.writeString(username); out.writeString(password); out.flush();
    }

    /**
     * The 0x65 frame is written and flushed before close tears down the socket, so the server
     * receives it.
     */
    public void finishSession() throws IOException
    { sendOpcode(0x65); close(); }

    public synchronized void send(String query) throws IOException
    { out.writeByte(0xE3); out.writeIntLE(1 + query.length() + 2); out.writeByte(0x66); out.writeString(query); out.flush(); }

    public void fetch() throws IOException
    { sendOpcode(0xD5); }

    public void requestStatus() throws IOException
    { sendOpcode(0xD7); }

    public void flushItems() throws IOException
    { sendOpcode(0xE0); }

    public void requestInfo() throws IOException
    { sendOpcode(0xD6); }

    /**
     * Length is opcode plus a 2-byte count plus, per string, two bytes and its char count: for
     * ["ab","c"] that is 3 + 4 + 3 = 10. Elements are cast to String, so any other element type
     * throws ClassCastException before anything is written.
     */
    public synchronized void writeItems(Vector peers) throws IOException
    {
        int length = 1 + 2;
        for (int i = 0; i < peers.size(); i++) length += 2 + ((String) peers.elementAt(i)).length();
        out.writeByte(0xE3); out.writeIntLE(length); out.writeByte(0xD8); out.writeStringVector(peers); out.flush();
    }

    /**
     * Any array not exactly 16 bytes is dropped silently with nothing sent; otherwise the length
     * is always 17. send(byte[]), store, removeByDigest and sendFileHashC all route through here.
     */
    public synchronized void sendHash(int hashRequest, byte[] data) throws IOException
    {
        if (data.length != 16) return;
        out.writeByte(0xE3); out.writeIntLE(1 + data.length);
        out.writeByte(hashRequest);
        for (int i = 0; i < data.length; i++) { out.writeByte(data[i]); } out.flush();
    }

    public void send(byte[] data) throws IOException
    { sendHash(0xCF, data); }

    public synchronized void sendPacket(Message pkt) throws IOException
    { out.writeByte(0xE3); out.writeIntLE(1 + pkt.serializedSize()); out.writeByte(0xE2); out.writePacket(pkt); out.flush(); }

    public void paste(String text) throws IOException
    {
        // Pasting needs FLAG_WARN, which onServerInfo sets once the reported level is at least 59;
        // until then only a status message is shown.
        if ((getFlags() & FLAG_WARN) == 0) { view.showStatus(Resources.formatMessage(decrypt(""), new Integer(59) + "\n")); return; }
        // Each parsed link becomes its own 0x66 frame via send(String), after URL-decoding and a
        // fixed prefix; an empty parse result echoes the text back to the view instead.
        Object[] links = StringUtils.parseRecordList(text);
        if (links.length != 0)
        {
            for (int index = 0; index < links.length; index++)
            {
                String abbreviated = (String)links[index];
                try { abbreviated = URLDecoder.decode(abbreviated); }
                catch (IllegalArgumentException e) {} // a stray '%' is sent as it came
                String link = new StringBuffer().append(decrypt("")).append(abbreviated).toString();
                send(link);
            }
        }
        else view.showLine(Resources.formatMessage(decrypt(""), text, Resources.getText(decrypt(""))));
    }

    public void store(byte[] data) throws IOException
    { sendHash(0xD2, data); }

    public void removeByDigest(byte[] data) throws IOException
    { sendHash(0xD1, data); }

    public void sendFileHashC(byte[] data) throws IOException
    { sendHash(0xD0, data); }

    /**
     * Like sendHash but with one trailing byte, so length is 1+16+1 = 18; extra is truncated to
     * its low 8 bits by writeByte.
     */
    public synchronized void setStatus(byte[] data, int extra) throws IOException
    {
        if (data.length != 16) return;
        out.writeByte(0xE3); out.writeIntLE(1 + data.length + 1);
        out.writeByte(0xD3);
        for (int i = 0; i < data.length; i++) { out.writeByte(data[i]); } out.writeByte(extra); out.flush();
    }

    public void requestUpdate() throws IOException
    { sendOpcode(0xD9); }

    public void requestChat() throws IOException
    { sendOpcode(0xDA); }

    public void requestQueue() throws IOException
    { sendOpcode(0xDB); }

    public void requestPing() throws IOException
    { sendOpcode(0xDC); }

    /**
     * The length is fixed at 18 (opcode, 16 digest bytes, one extra byte), so callers must pass a
     * 16-byte digest; without FLAG_HALT the method returns quietly, with no status shown.
     */
    public synchronized void requestRecord(byte[] data, int extra) throws IOException
    {
        if ((getFlags() & FLAG_HALT) == 0) return;
        out.writeByte(0xE3); out.writeIntLE(18);
        out.writeByte(0xE3);
        for (int i = 0; i < data.length; i++) { out.writeByte(data[i]); } out.writeByte(extra); out.flush();
    }

    public void delete() throws IOException
    {
        // Needs FLAG_HALT, set at level 60 or higher; otherwise a status message built from 60 is
        // shown and nothing is sent.
        if ((getFlags() & FLAG_HALT) == 0) { view.showStatus(new StringBuffer().append(Resources.formatMessage(decrypt(""), new Object[] { new Integer(60) })).append("\n").toString()); return; }
        sendOpcode(0xE4);
    }

    /**
     * The Filter reports its own encodedSize for the length field and then writes itself, so the
     * two must agree for the frame to stay aligned; requestMoreResults differs only in opcode.
     */
    public synchronized void sendQuery(Filter query) throws IOException
    {
        out.writeByte(0xE3); out.writeIntLE(1 + query.encodedSize());
        out.writeByte(0xCA); query.writeTo(out); out.flush();
    }

    public synchronized void requestMoreResults(Filter query) throws IOException
    {
        out.writeByte(0xE3); out.writeIntLE(1 + query.encodedSize());
        out.writeByte(0xCD); query.writeTo(out); out.flush();
    }

    public void clearItems() throws IOException
    { sendOpcode(0xCB); }

    public void flush() throws IOException
    { sendOpcode(0xCC); }

    public void requestLogin() throws IOException
    { sendOpcode(0xE1); }

    public void addHost(int address, int port) throws IOException
    { sendOpcodeWithArgs(0xDE, address, port); }

    public void sendPairC(int a, int b) throws IOException
    { sendOpcodeWithArgs(0xDD, a, b); }

    /**
     * Length 8: opcode, 4-byte int, 2-byte short and one trailing byte.
     */
    public synchronized void sendTriple(int a, int b, int c) throws IOException
    { out.writeByte(0xE3); out.writeIntLE(8); out.writeByte(0xDF); out.writeIntLE(a); out.writeShortLE(b); out.writeByte(c); out.flush(); }

    protected void startListener()
    {
        listenerThread = new ReaderThread(this);
        listenerThread.start();
    }

    /**
     * Runs when the reader ends; it resets the connection panel, releases the streams, optionally
     * tells the user which host and port dropped, and only then clears connected.
     */
    protected void readerStopped(boolean notify)
    {
        Launcher.getFrame().getConnectionPanel().update(false, EMPTY_STRING, 0);
        closeStreams();
        if (notify)
        {
            String address = new StringBuffer().append(host).append(EMPTY_STRING).append(port).toString();
            Launcher.getFrame().showNote(Resources.formatMessage(decrypt(""), new Object[] { address }));
        }
        connected = false;
    }

    public void closeStreams()
    {
        try {
            if (in != null) { in.close(); in = null; }
            if (out != null) { out.close(); out = null; }
            if (socket != null) { socket.close(); socket = null; }
        } catch (IOException ex) { Log.reportException(ex); }
    }

    /**
     * Repeated calls are ignored once logged in. The busy hint depends on whether the host
     * resolves as local; if it cannot be resolved the hint is left unchanged.
     */
    public void startSession() throws IOException
    {
        if (connected) return;
        try { Launcher.getFrame().getConnectionPanel().setBusy(HostUtil.isLocalHost(host)); }
        catch (UnknownHostException unused) {}
        Launcher.getFrame().getConnectionPanel().update(true, host, port);
        requestLogin();
        // Set only after the 0xE1 frame is written, so an IOException from requestLogin leaves
        // connected false and a later call retries.
        connected = true;
        Launcher.getFrame().notifyRefresh();
        Launcher.getFrame().notifyUpdate();
    }

    public void showInfo(String text)
    { view.showHint(text); }

    /**
     * translateMessage may map server text to an empty string; such blank results, and null, are
     * dropped rather than printed as empty lines.
     */
    public void showMessage(String text)
    {
        String translated = translateMessage(text);
        if (translated != null && translated.trim().length() > 0) view.showOutput(new StringBuffer().append(translated).append("\n").toString());
    }

    public void logLine(String line)
    { view.showLine(new StringBuffer().append(line).append("\n").toString()); }

    public void clearView()
    { view.notifyStarted(); }

    public void showStatus(String text)
    { view.showBanner(text); }

    public void showPacket(Message pkt)
    { view.showMessage(pkt); }

    public void showVector(Vector items, int count)
    { view.showIndexed(items, count); }

    public void showPacketFor(String name, Message pkt)
    { view.showNamedMessage(name, pkt); }

    public void showBytes(byte[] data)
    { view.showBytes(data); }

    public void showNamed(int value, String name)
    { view.showNamedValue(value, name); }

    public void showInt(int value)
    { view.showValue(value); }

    public void showPacketIndex(Message data, int index)
    { view.showPacketAt(data, index, EMPTY_STRING); }

    public void showPacketLabeled(Message data, int index, String value)
    { view.showPacketAt(data, index, value); }

    public void showRaw(byte[] data)
    { view.showRaw(data); }

    public void showBlob(byte[] data)
    { view.showBlob(data); }

    public void showData(byte[] data)
    { view.showData(data); }

    /**
     * Every server message is shown; two specific texts also add a localized note and ask the view
     * to refresh.
     */
    public void handleServerMessage(String message)
    {
        view.showNote(Resources.formatMessage(decrypt(""), new Object[] { message }));
        if (message.equals(decrypt(""))
         || message.equals(decrypt(""))) { view.showNote(Resources.getText(decrypt(""))); view.notifyRefresh(); }
    }

    public void onServerInfo(short code, float infoA, float infoB, short infoC,
        short infoD, String infoE, String infoF, String infoG, boolean flag1,
        boolean flag2, boolean flag3, boolean flag4, boolean flag5)
    {
        // Only the last two decimal digits count as the level: code 1060 gives 60, code 59 gives
        // 59, and a negative code stays negative under Java's %, setting no flags.
        int level = code % 100;
        Settings.setProperty(decrypt(""), new StringBuffer().append(EMPTY_STRING).append(infoA).toString());
        Settings.setProperty(decrypt(""), new StringBuffer().append(EMPTY_STRING).append(infoB).toString());
        Settings.setProperty(decrypt(""), new StringBuffer().append(EMPTY_STRING).append(infoD).toString());
        Settings.setProperty(decrypt(""), infoG);
        Settings.setProperty(decrypt(""), infoF);
        Settings.setProperty(decrypt(""), flag1 ? decrypt("") : decrypt(""));
        Settings.setProperty(decrypt(""), flag4 ? decrypt("") : decrypt(""));
        Settings.setProperty(decrypt(""), flag2 ? decrypt("") : decrypt(""));
        Settings.setProperty(decrypt(""), flag3 ? decrypt("") : decrypt(""));
        Settings.setProperty(decrypt(""), infoE);
        // Thresholds nest: 59 enables FLAG_WARN alone, 60 or more enables all three bits.
        if (level >= 59) this.flags |= FLAG_WARN;
        if (level >= 60) { this.flags |= FLAG_HALT; this.flags |= FLAG_ERROR; }
        this.view.setStatusCode(code);
        this.view.showStatus(new StringBuffer().append(Resources.getText(decrypt(""))).append("\n").toString());
        this.view.showOutput(new StringBuffer().append(Resources.formatMessage(decrypt(""),
             new StringBuffer().append(EMPTY_STRING).append(code).toString())).append("\n").toString());
        // Follow-up requests go out right after the settings are stored; a write failure is logged
        // and openPendingFiles still runs.
        try {
            requestUpdate();
            requestQueue();
        } catch (IOException e) { Log.reportException(e); }
        Launcher.openPendingFiles();
    }

    public void showItems(Vector items)
    { view.showItems(items); }

    public void showGroups(Vector groups)
    { view.showGroups(groups); }

    public void showEntries(Vector entries)
    { view.showEntries(entries); }

    public void showNames(Vector names)
    { view.showNames(names); }

    public void showLists(Vector lists)
    { view.showLists(lists); }

    public void showValues(Vector values)
    { view.showValues(values); }

    public void showBlobWithList(byte[] digest, Vector ranges)
    { view.showBlobWithList(digest, ranges); }

    public void showStats(float ratio, float firstRatio, float secondRatio, long elapsed, int count, int maxCount)
    { view.showStats(ratio, firstRatio, secondRatio, elapsed, count, maxCount); }

    public void showPair(int count, int total)
    { view.showPair(count, total); }

    /**
     * dataLength is the payload size after the command byte, and the reader's byte counter must
     * have been reset at the previous frame so startCount marks where this payload begins.
     */
    public void dispatch(byte cmd, int dataLength, DataReader in)
    {
        boolean handled = false;
        // cmd is a signed byte, so 256 + cmd logs its unsigned value: -57 becomes 199, that is
        // 0xC7.
        Log.debugPrint(new StringBuffer().append(decrypt("")).append(256 + cmd).append("\n").toString());
        try {
            // Bytes consumed are measured against dataLength after handling, and the optional
            // tails of -68 and -57 are detected the same way.
            int startCount = in.getBytesRead();
            switch (cmd)
            {
                case -86: showEntries(in.readPacketList()); handled = true; break;

                case -85: showNames(in.readPacketList()); handled = true; break;

                case -84: showItems(in.readStringVector()); handled = true; break;

                case -83: showGroups(in.readPacketList()); handled = true; break;

                case -82: showBlobWithList(in.readBytes16(), in.readRangeList()); handled = true; break;

                case -81: showStats(in.readFloat(), in.readFloat(), in.readFloat(), in.readLong(), in.readShort(), in.readShort()); handled = true; break;

                case -76: showMessage(in.readString()); handled = true; break;

                case -75: logLine(in.readString()); handled = true; break;

                case -74: showInfo(in.readString()); handled = true; break;

                case -73: clearView(); handled = true; break;

                case -72: showPair(in.readIntLE(), in.readIntLE()); handled = true; break;

                case -71: showStatus(in.readString()); handled = true; break;

                case -70: showPacket(in.readPacket()); handled = true; break;

                // The localized status line is shown before the list is read, so it appears even
                // if reading the list then fails.
                case -69:
                    this.view.showStatus(new StringBuffer().append(Resources.getText(decrypt(""))).append("\n").toString());
                    showVector(in.readPacketList(), in.readByte()); handled = true; break;

                case -68: {
                    Message packet = in.readPacket(); byte index = in.readByte(); int pos = in.getBytesRead();
                    // the label is only present when the packet has bytes left
                    if (pos - startCount < dataLength) showPacketLabeled(packet, index, in.readString());
                    else showPacketIndex(packet, index);
                    handled = true; break;
                }

                case -67: showRaw(in.readBytes16()); handled = true; break;

                case -66: showPacketFor(in.readString(), in.readPacket()); handled = true; break;

                case -65: showBytes(in.readBytes16()); handled = true; break;

                case -64: showNamed(in.readIntLE(), in.readString()); handled = true; break;

                case -63: showInt(in.readIntLE()); handled = true; break;

                case -62: break;

                case -61: handleServerMessage(in.readString()); handled = true; break;

                case -60: break;

                case -59: showLists(in.readDescriptorList()); handled = true; break;

                case -58: showValues(in.readWeightedValueList()); handled = true; break;

                case -57: {
                    // Fields are read in wire order into onServerInfo, which may already set flags
                    // before the rest of this payload is parsed.
                    onServerInfo(in.readShort(), in.readFloat(), in.readFloat(), in.readShort(), in.readShort(), in.readString(), in.readString(), in.readString(), in.readBoolean(), in.readBoolean(), in.readBoolean(), in.readBoolean(), in.readBoolean());
                    // a marker of 0 or 1 is followed by a short version, otherwise the marker is the version's low byte
                    int marker = in.read();
                    int version;
                    if (marker == 0 || marker == 1) version = in.readShort();
                    else version = ((in.read() << 8) + marker) & 0xffff;
                    view.showOutput(new StringBuffer().append(Resources.formatMessage(decrypt(""), new StringBuffer().append(EMPTY_STRING).append(version).toString())).append("\n").toString());
                    // This int is read only to advance past it.
                    in.readIntLE();
                    // Extra bytes after that int mean a longer reply: its int and float are
                    // skipped and all three flags are set, whatever level was reported.
                    if (in.getBytesRead() - startCount < dataLength) {
                        in.readIntLE();
                        in.readFloat();
                        this.flags |= FLAG_WARN; this.flags |= FLAG_HALT; this.flags |= FLAG_ERROR;
                    }
                    handled = true; break;
                }

                default: break;
            }
            if (!handled) {
                // unknown packet: consume the payload and log it as text
                if (dataLength < 0) throw new IOException("negative packet length: " + dataLength);
                // Payloads are drained in chunks of at most 8192 bytes: a 20000-byte payload takes
                // reads of 8192, 8192 and 3616, fewer if read returns short counts. A premature
                // end of stream throws EOFException.
                byte[] buffer = new byte[Math.min(dataLength, 8192)]; ByteArrayOutputStream data = new ByteArrayOutputStream(); int total = 0;
                while (total < dataLength) {
                    int count = in.read(buffer, 0, Math.min(buffer.length, dataLength - total));
                    if (count < 0) throw new EOFException();
                    data.write(buffer, 0, count); total += count;
                }
                Log.debugPrint(new StringBuffer().append(new String(data.toByteArray())).append("\n").toString());
            } else {
                // Handled packets that consumed more or less than dataLength are only logged, with
                // both counts; the stream is not resynchronised here.
                int endCount = in.getBytesRead();
                if (endCount - startCount != dataLength) Log.debugPrint(new StringBuffer().append(decrypt("")).append(256 + cmd).append(decrypt("")).append(dataLength).append(decrypt("")).append(endCount - startCount).append("\n").toString());
            }

            // Resets the counter so the next frame's startCount starts at zero.
            in.setBytesRead(0);
        } catch (IOException ex) { Log.reportException(ex); }
    }

    /**
     * Tests run top to bottom and the first match wins, so a shorter prefix placed earlier would
     * shadow a longer one below it. Results are localized text, a formatted message with parts of
     * the original, an empty string for suppressed messages, or the text unchanged.
     */
    public static String translateMessage(String text)
    {
        if (text.equals(decrypt(""))) return Resources.getText(decrypt(""));
        // Besides translating, this branch triggers a fetch request on the frame's client when one
        // exists; a write failure is logged and the translation is still returned.
        if (text.equals(decrypt(""))) { try { if (Launcher.getFrame().getClient() != null) Launcher.getFrame().getClient().fetch(); } catch (IOException e) { Log.reportException(e); }
             return Resources.getText(decrypt("")); }
        if (text.startsWith(decrypt(""))) return Resources.getText(decrypt(""));
        if (text.startsWith(decrypt(""))) return Resources.getText(decrypt(""));
        if (text.startsWith(decrypt(""))) return Resources.getText(decrypt(""));
        if (text.startsWith(decrypt(""))) return Resources.getText(decrypt(""));
        if (text.startsWith(decrypt(""))) return Resources.getText(decrypt(""));
        if (text.startsWith(decrypt(""))) return Resources.getText(decrypt(""));
        if (text.startsWith(decrypt(""))) return Resources.getText(decrypt(""));
        // The argument runs from the end of the prefix up to the first separator; with no
        // separator it is the whole rest of the text.
        if (text.startsWith(decrypt(""))) { int start = text.indexOf(decrypt(""));
            if (start != -1) return Resources.formatMessage(decrypt(""), new Object[] { text.substring(decrypt("").length(), start) }); return Resources.formatMessage(decrypt(""), new Object[] { text.substring(decrypt("").length()) }); }

        if (text.startsWith(decrypt(""))) return Resources.formatMessage(decrypt(""), new Object[] { text.substring(decrypt("").length()) });
        if (text.startsWith(decrypt(""))) return Resources.formatMessage(decrypt(""), new Object[] { text.substring(decrypt("").length()) });
        // Split at the last separator into two arguments: the text between prefix and separator,
        // and everything after the separator.
        if (text.startsWith(decrypt(""))) { int start = text.lastIndexOf(decrypt(""));
            return Resources.formatMessage(decrypt(""), new Object[] { text.substring(decrypt("").length(), start), text.substring(start + decrypt("").length()) }); }

        // These four matches return an empty string, which showMessage then discards.
        if (text.startsWith(decrypt(""))) return EMPTY_STRING;
        if (text.startsWith(decrypt(""))) return EMPTY_STRING;
        if (text.equalsIgnoreCase(decrypt(""))) return EMPTY_STRING;
        if (text.equalsIgnoreCase(decrypt(""))) return EMPTY_STRING;
        return text;
    }

    /**
     * Package access to the current reader; it is null once closeStreams has run.
     */
    static DataReader getReader(Control control)
    { return control.in; }

    /**
     * Each character is XORed with one of five fixed values chosen by its position modulo 5. XOR
     * undoes itself, so applying this twice restores the input, and the output length always
     * equals the input length.
     */
    private static String decrypt(String str) {
        char[] chars = str.toCharArray();
        for (int i=0, len=chars.length; i<len; i++)
            chars[i] = (char)( (int) chars[i] ^ (i%5 == 0 ? 109 : (i%5 == 1 ? 123 : (i%5 == 2 ? 20 : (i%5 == 3 ? 24 : 124)))));
        return new String(chars);
    }

}
