/*
 * StubCore: a small stand-in for the core server that the client drives over TCP (com.mm.model.Control, port 4663).
 * It replaces that outside server for runs and tests. It moves no data: it holds a catalogue of records, a list of
 * items, a list of hosts, transfers (top rows) and uploads (bottom rows), loaded from a data file and then changed by
 * the client's requests, and answers each request with the packet Control.dispatch reads for it, computed from that
 * state. The wire format is written and read with the client's own DataWriter / DataReader / Message / Condition
 * classes. The request opcodes follow the pairing written down in Control (the comment above Control.attach).
 *
 * Run:  java -cp target/classes:target/test-classes StubCore [port=4663] [data-file] [user] [password]
 * Without user and password any login is taken.
 *
 * Data file, tab-separated, one entry a line ('#' starts a comment):
 *   R  <32 hex digest>  <token>=<value> ...    a record; token 1..23, value typed by SqlToken.tokens[token].valueKind
 *   I  <text>                                   an item
 *   H  <a.b.c.d>  <port>                        a host
 *   T  <32 hex digest>  <priority>  <done>  <rate>    a transfer of a held record
 *   U  <label>  <32 hex digest>  <rate>         an upload of a held record
 */
import com.mm.model.ComparisonFilter;
import com.mm.model.Comparison;
import com.mm.model.Condition;
import com.mm.model.DataReader;
import com.mm.model.DataWriter;
import com.mm.model.ExpressionNode;
import com.mm.model.MatchAllFilter;
import com.mm.model.Message;
import com.mm.model.SqlToken;
import com.mm.model.SubstringFilter;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class StubCore
{
    static final int PAGE = 50;

    static class Transfer { Message rec; int priority; int status = 1; int done; float rate; List<int[]> ranges = new ArrayList<int[]>(); }
    static class Upload { String label; Message rec; float rate; }

    final List<Message> records = new ArrayList<Message>();
    final Vector<String> items = new Vector<String>();
    final List<int[]> hosts = new ArrayList<int[]>();
    final List<Transfer> transfers = new ArrayList<Transfer>();
    final List<Upload> uploads = new ArrayList<Upload>();
    final String dataFile, user, password;
    final long startTime = System.currentTimeMillis();
    final ServerSocket server;
    int sessions;
    Condition query;
    int offset;

    public StubCore(int port, String dataFile, String user, String password) throws IOException
    {
        this.dataFile = dataFile == null ? "" : dataFile;
        this.user = user;
        this.password = password;
        if (dataFile != null) load(dataFile);
        server = new ServerSocket(port, 5, InetAddress.getLoopbackAddress());
    }

    public int getPort() { return server.getLocalPort(); }

    public static void main(String[] args) throws IOException
    {
        StubCore core = new StubCore(args.length > 0 ? Integer.parseInt(args[0]) : 4663, args.length > 1 ? args[1] : null,
                args.length > 2 ? args[2] : null, args.length > 3 ? args[3] : null);
        System.out.println("StubCore listening on 127.0.0.1:" + core.getPort());
        core.serve();
    }

    /** Starts the accept loop on a daemon thread (for tests). */
    public StubCore start()
    {
        Thread t = new Thread(() -> { try { serve(); } catch (IOException e) { } }, "StubCore");
        t.setDaemon(true);
        t.start();
        return this;
    }

    public void stop() throws IOException { server.close(); }

    void load(String path) throws IOException
    {
        try (BufferedReader r = new BufferedReader(new FileReader(path))) {
            for (String line; (line = r.readLine()) != null; ) {
                if (line.trim().isEmpty() || line.startsWith("#")) continue;
                String[] f = line.split("\t");
                switch (f[0]) {
                    case "R": {
                        Message m = new Message();
                        m.setDigest(Message.fromHex(f[1]));
                        for (int i = 2; i < f.length; i++) {
                            int eq = f[i].indexOf('=');
                            int code = Integer.parseInt(f[i].substring(0, eq));
                            String v = f[i].substring(eq + 1);
                            if (code < 1 || code > 23) throw new IOException("unknown token " + code + ": " + line);
                            int kind = SqlToken.tokens[code].valueKind;
                            if (kind == 2) m.setById(code, v);
                            else if (kind == 3) m.setById(code, Integer.valueOf(v));
                            else throw new IOException("token " + code + " has no wire kind: " + line);
                        }
                        records.add(m);
                        break;
                    }
                    case "I": items.add(f[1]); break;
                    case "H": hosts.add(new int[] { parseIp(f[1]), Integer.parseInt(f[2]) }); break;
                    case "T": {
                        Transfer t = addTransfer(find(Message.fromHex(f[1])));
                        t.priority = Integer.parseInt(f[2]);
                        t.done = Integer.parseInt(f[3]);
                        t.rate = Float.parseFloat(f[4]);
                        if (t.done > 0) t.ranges.add(new int[] { 0, t.done, 2000 });
                        break;
                    }
                    case "U": {
                        Upload u = new Upload();
                        u.label = f[1];
                        u.rec = find(Message.fromHex(f[2]));
                        u.rate = Float.parseFloat(f[3]);
                        uploads.add(u);
                        break;
                    }
                    default: throw new IOException("unknown line: " + line);
                }
            }
        }
    }

    void serve() throws IOException
    {
        while (!server.isClosed()) {
            Socket s;
            try {
                s = server.accept();
            } catch (IOException e) {
                if (server.isClosed()) return;
                continue;
            }
            sessions++;
            new Thread(() -> {             // a link that the client left open does not hold up the next one
                try (Socket link = s) {
                    session(link.getInputStream(), link.getOutputStream());
                } catch (IOException e) {
                }
            }, "StubCore session").start();
        }
    }

    void session(InputStream raw, OutputStream out) throws IOException
    {
        DataReader in = new DataReader(raw);
        boolean authenticated = false;
        while (true) {
            int tag = raw.read();
            if (tag < 0) return;
            if (tag != 0xE3) continue;
            int len = in.readIntLE();
            int op = in.readUnsignedByte();
            byte[] payload = new byte[Math.max(len - 1, 0)];
            for (int n = 0; n < payload.length; ) {
                int c = raw.read(payload, n, payload.length - n);
                if (c < 0) return;
                n += c;
            }
            DataReader p = new DataReader(new ByteArrayInputStream(payload));
            switch (op) {
                case 0x64: {
                    String u = p.readString(), pw = p.readString();
                    authenticated = user == null || (user.equals(u) && password.equals(pw));
                    if (!authenticated) { send(out, 0xC3, w -> w.writeString("login refused for " + u)); return; }
                    break;
                }
                case 0xE1:
                    if (!authenticated) { send(out, 0xC3, w -> w.writeString("not logged in")); return; }
                    sendServerInfo(out);
                    break;
                case 0x65: return;
                case 0xD9: sendStats(out); break;
                case 0xDB: sendQueue(out); break;
                case 0x66: command(out, p.readString()); break;
                case 0xD8: items.clear(); items.addAll(p.readStringVector()); sendItems(out); break;
                case 0xE0: sendItems(out); send(out, 0xAA, w -> writeList(w, records)); break;
                case 0xCB: items.removeIf(i -> !new File(i).isDirectory()); break;
                case 0xD5: sendHosts(out); break;
                case 0xDE: { int ip = p.readIntLE(); hosts.add(new int[] { ip, p.readShort() & 0xffff }); break; }
                case 0xC9: {
                    send(out, 0xAA, w -> writeList(w, records));
                    List<Message> fetched = new ArrayList<Message>();
                    for (Transfer t : transfers) fetched.add(t.rec);
                    send(out, 0xAB, w -> writeList(w, fetched));
                    break;
                }
                case 0xE3: {
                    byte[] d = p.readBytes16();
                    Transfer t = transfer(d);
                    send(out, 0xAE, w -> {
                        w.write(d);
                        List<int[]> r = t == null ? new ArrayList<int[]>() : t.ranges;
                        w.writeShortLE(r.size());
                        for (int[] x : r) { w.writeIntLE(x[0]); w.writeIntLE(x[1]); w.writeShortLE(x[2]); }
                    });
                    break;
                }
                case 0xD3: {
                    byte[] d = p.readBytes16();
                    int priority = p.readByte();
                    Transfer t = transfer(d);
                    if (t != null) t.priority = priority;
                    break;
                }
                case 0xD1: { Message m = find(p.readBytes16()); if (m != null) sendTransfer(out, addTransfer(m)); break; }
                case 0xD2: {
                    Message m = find(p.readBytes16());
                    if (m == null) break;
                    Upload u = new Upload();
                    u.rec = m;
                    u.label = String.valueOf(m.getValueById(1));
                    uploads.add(u);
                    sendUpload(out, u);
                    break;
                }
                case 0xCF: remove(out, p.readBytes16(), false); break;
                case 0xCC: remove(out, null, true); send(out, 0xB7, w -> {}); break;
                case 0xE4: remove(out, null, false); break;
                case 0xCA: query = readCondition(p); offset = 0; sendPage(out); break;
                case 0xCD: if (query != null) sendPage(out); break;
                default: break;     // dropped
            }
        }
    }

    /** 0x66: a digest of a held record takes it; a directory or a 1-based index edits the items; else a query. */
    void command(OutputStream out, String text) throws IOException
    {
        String lower = text.toLowerCase();
        for (Message m : records)
            if (lower.contains(Message.toHex(m.getDigest()))) { sendTransfer(out, addTransfer(m)); return; }
        if (new File(text).isAbsolute() && new File(text).isDirectory()) { items.add(text); sendItems(out); return; }
        if (text.matches("\\d+")) {
            int n = Integer.parseInt(text);
            if (n >= 1 && n <= items.size()) { items.remove(n - 1); sendItems(out); return; }
        }
        List<Message> hits = matching(new SubstringFilter(lower));
        send(out, 0xBB, w -> { writeList(w, hits); w.writeByte(0); });
    }

    void sendPage(OutputStream out) throws IOException
    {
        List<Message> hits = matching(query);
        List<Message> page = hits.subList(Math.min(offset, hits.size()), Math.min(offset + PAGE, hits.size()));
        offset += page.size();
        boolean more = offset < hits.size();
        send(out, 0xBB, w -> { writeList(w, page); w.writeByte(more ? 1 : 0); });
    }

    List<Message> matching(Condition c)
    {
        List<Message> hits = new ArrayList<Message>();
        for (Message m : records) if (c.matches(m)) hits.add(m);
        return hits;
    }

    static Condition readCondition(DataReader p) throws IOException
    {
        if (p.available() == 0) return new MatchAllFilter();
        int tag = p.readByte();
        Condition c;
        switch (tag) {
            case 0: { int op = p.readByte(); Condition l = readCondition(p); return new ExpressionNode(op, l, readCondition(p)); }
            case 1: c = new SubstringFilter(); break;
            case 2: c = new Comparison(); break;
            case 3: c = new ComparisonFilter(); break;
            case 4: c = new MatchAllFilter(); break;
            default: throw new IOException("unknown condition tag " + tag);
        }
        c.readFrom(p);
        return c;
    }

    void sendServerInfo(OutputStream out) throws IOException
    {
        send(out, 0xC7, w -> {
            w.writeShortLE(60);
            w.writeFloatLE(downRate());
            w.writeFloatLE(upRate());
            w.writeShortLE(hosts.size());
            w.writeShortLE(records.size());
            w.writeString("StubCore");
            w.writeString(dataFile);
            w.writeString(user == null ? "" : user);
            w.writeBoolean(!items.isEmpty());
            w.writeBoolean(!hosts.isEmpty());
            w.writeBoolean(!transfers.isEmpty());
            w.writeBoolean(!uploads.isEmpty());
            w.writeBoolean(false);
            w.writeByte(0);             // marker: a short version follows
            w.writeShortLE(1);
            w.writeIntLE(sessions);
        });
    }

    void sendStats(OutputStream out) throws IOException
    {
        long uptime = (System.currentTimeMillis() - startTime) / 1000;
        send(out, 0xAF, w -> {
            w.writeFloatLE(downRate());
            w.writeFloatLE(upRate());
            w.writeFloatLE(transfers.size());
            w.writeInt((int) uptime);   // read by DataReader.readLong: big-endian low word, then high word
            w.writeInt((int) (uptime >>> 32));
            w.writeShortLE(records.size());
            w.writeShortLE(hosts.size());
        });
        send(out, 0xB8, w -> { w.writeIntLE(records.size()); w.writeIntLE(items.size()); });
    }

    void sendQueue(OutputStream out) throws IOException
    {
        for (Transfer t : transfers) sendTransfer(out, t);
        for (Upload u : uploads) sendUpload(out, u);
        send(out, 0xC5, w -> {
            w.writeShortLE(transfers.size());
            for (int i = 0; i < transfers.size(); i++) {
                Transfer t = transfers.get(i);
                w.writeShortLE(i); w.writeByte(t.status); w.writeFloatLE(t.rate); w.writeIntLE(t.done); w.writeByte(0); w.writeByte(0);
            }
        });
        send(out, 0xC6, w -> {
            w.writeShortLE(uploads.size());
            for (int i = 0; i < uploads.size(); i++) { w.writeShortLE(i); w.writeFloatLE(uploads.get(i).rate); }
        });
    }

    void sendTransfer(OutputStream out, Transfer t) throws IOException
    {
        send(out, 0xBC, w -> { w.writePacket(t.rec); w.writeByte(t.priority); w.writeString(String.valueOf(t.rec.getValueById(1))); });
    }

    void sendUpload(OutputStream out, Upload u) throws IOException
    {
        send(out, 0xBE, w -> { w.writeString(u.label); w.writePacket(u.rec); });
    }

    void sendItems(OutputStream out) throws IOException { send(out, 0xAC, w -> w.writeStringVector(items)); }

    void sendHosts(OutputStream out) throws IOException
    {
        List<Message> list = new ArrayList<Message>();
        for (int[] h : hosts) {
            Message m = new Message();
            m.setById(1, formatIp(h[0]) + ":" + h[1]);
            m.setById(16, Integer.valueOf(h[0]));   // the address and port the client's host table reads
            m.setById(15, Integer.valueOf(h[1]));
            list.add(m);
        }
        send(out, 0xAD, w -> writeList(w, list));
    }

    /** Removes the transfers and uploads with this digest (all transfers when null; only finished ones if done). */
    void remove(OutputStream out, byte[] digest, boolean finishedOnly) throws IOException
    {
        List<byte[]> gone = new ArrayList<byte[]>();
        for (Iterator<Transfer> it = transfers.iterator(); it.hasNext(); ) {
            Transfer t = it.next();
            boolean hit = digest == null ? (!finishedOnly || t.done >= t.rec.getIntById(2)) : same(t.rec, digest);
            if (hit) { it.remove(); gone.add(t.rec.getDigest()); }
        }
        if (digest != null)
            for (Iterator<Upload> it = uploads.iterator(); it.hasNext(); )
                if (same(it.next().rec, digest)) { it.remove(); if (gone.isEmpty()) gone.add(digest); }
        for (byte[] d : gone) send(out, 0xBD, w -> w.write(d));
    }

    Transfer addTransfer(Message m)
    {
        Transfer t = transfer(m.getDigest());
        if (t != null) return t;
        t = new Transfer();
        t.rec = m;
        transfers.add(t);
        return t;
    }

    Transfer transfer(byte[] d) { for (Transfer t : transfers) if (same(t.rec, d)) return t; return null; }

    Message find(byte[] d) { for (Message m : records) if (same(m, d)) return m; return null; }

    static boolean same(Message m, byte[] d) { return java.util.Arrays.equals(m.getDigest(), d); }

    float downRate() { float s = 0; for (Transfer t : transfers) s += t.rate; return s; }

    float upRate() { float s = 0; for (Upload u : uploads) s += u.rate; return s; }

    /** The client's packing: the first octet in the low byte. */
    static int parseIp(String dotted)
    {
        String[] p = dotted.split("\\.");
        int ip = 0;
        for (int i = 0; i < 4; i++) ip |= Integer.parseInt(p[i]) << (i * 8);
        return ip;
    }

    static String formatIp(int ip) { return (ip & 0xff) + "." + ((ip >> 8) & 0xff) + "." + ((ip >> 16) & 0xff) + "." + ((ip >>> 24) & 0xff); }

    static void writeList(DataWriter w, List<Message> list) throws IOException
    {
        w.writeIntLE(list.size());
        for (Message m : list) w.writePacket(m);
    }

    interface Body { void write(DataWriter w) throws IOException; }

    /** One frame: E3, int32 LE length (opcode + payload), opcode, payload; sent with one write. */
    static void send(OutputStream out, int op, Body body) throws IOException
    {
        ByteArrayOutputStream payload = new ByteArrayOutputStream();
        body.write(new DataWriter(payload));
        ByteArrayOutputStream frame = new ByteArrayOutputStream();
        DataWriter f = new DataWriter(frame);
        f.writeByte(0xE3);
        f.writeIntLE(1 + payload.size());
        f.writeByte(op);
        payload.writeTo(frame);
        synchronized (out) { out.write(frame.toByteArray()); out.flush(); }
    }
}
