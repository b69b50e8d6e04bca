// Stand-in for the game's DamageSource.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public class DamageSource
{
    private final String msgId;
    private final Entity direct, causing;

    /**
     * Takes a plain message id where the game takes a damage type holder.
     */
    public DamageSource(String msgId, Entity direct, Entity causing)
    {
        this.msgId = msgId;
        this.direct = direct;
        this.causing = causing;
    }

    public String m_19385_() { return msgId; }

    public Entity m_7639_() { return causing; }
}
