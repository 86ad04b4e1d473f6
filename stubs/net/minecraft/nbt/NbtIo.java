// Stand-in for the game's NbtIo. Its file format is its own: the tag, Java-serialized.
package net.minecraft.nbt;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;

public final class NbtIo {
    private NbtIo() {
    }

    public static void write(CompoundTag tag, Path path) throws IOException {
        try (ObjectOutputStream out = new ObjectOutputStream(Files.newOutputStream(path))) {
            out.writeObject(tag);
        }
    }

    public static CompoundTag read(Path path) throws IOException {
        try (ObjectInputStream in = new ObjectInputStream(Files.newInputStream(path))) {
            // Files written by the game's NbtIo do not load here, since binary NBT is not Java
            // serialization.
            return (CompoundTag) in.readObject();
        } catch (ClassNotFoundException | ClassCastException e) {
            throw new IOException("Not a tag file: " + path, e);
        }
    }
}
