/*
 * Abstract message with a kind byte, a flags byte and a payload, sent by a subclass's send.
 */
package unnamed;

public abstract class Packet {
    public byte kind;
    public byte flags;
    public byte[] payload;

    public abstract void send() throws Exception;
}
