package renmelio.ava.items.miscs;

import net.minecraft.network.chat.Component;

/**
 * The weapon class something belongs to, such as rifles.
 */
public interface IClassification
{
    Component getClassificationName();
}
