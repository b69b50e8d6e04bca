// Stand-in for the game's FriendlyByteBuf.
package net.minecraft.network;

import java.io.*;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public class FriendlyByteBuf
{
    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    private final DataOutputStream out = new DataOutputStream(bytes);
    private DataInputStream in;

    private interface Write
    {
        void run() throws IOException;
    }

    private interface Read<T>
    {
        T run() throws IOException;
    }

    private FriendlyByteBuf write(Write write)
    {
        try
        {
            write.run();
            return this;
        }
        catch (IOException e)
        {
            throw new UncheckedIOException(e);
        }
    }

    private <T> T read(Read<T> read)
    {
        try
        {
            // The input is snapshotted once, so reads see only bytes written before the first
            // read, unlike the game's buffer.
            if (in == null)
                in = new DataInputStream(new ByteArrayInputStream(bytes.toByteArray()));
            return read.run();
        }
        catch (IOException e)
        {
            throw new UncheckedIOException(e);
        }
    }

    public FriendlyByteBuf writeInt(int v) { return write(() -> out.writeInt(v)); }

    public FriendlyByteBuf writeFloat(float v) { return write(() -> out.writeFloat(v)); }

    public FriendlyByteBuf writeDouble(double v) { return write(() -> out.writeDouble(v)); }

    public FriendlyByteBuf writeBoolean(boolean v) { return write(() -> out.writeBoolean(v)); }

    public FriendlyByteBuf m_130070_(String v) { return write(() -> out.writeUTF(v)); }

    public FriendlyByteBuf m_130085_(ResourceLocation v) { return m_130070_(v.toString()); }

    public FriendlyByteBuf m_130055_(ItemStack stack)
    {
        // The stack's tag is not written here, unlike the game's item encoding.
        m_130085_(ForgeRegistries.ITEMS.getKey(stack.m_41720_()));
        return writeInt(stack.m_41613_());
    }

    public int readInt() { return read(() -> in.readInt()); }

    public float readFloat() { return read(() -> in.readFloat()); }

    public double readDouble() { return read(() -> in.readDouble()); }

    public boolean readBoolean() { return read(() -> in.readBoolean()); }

    /**
     * The maximum length is ignored here; the game rejects longer strings.
     */
    public String m_130136_(int maxLength) { return read(() -> in.readUTF()); }

    public ResourceLocation m_130281_() { return new ResourceLocation(m_130136_(32767)); }

    public ItemStack m_130267_() { return new ItemStack(ForgeRegistries.ITEMS.getValue(m_130281_()), readInt()); }
}
