// Stand-in for the game's EntityRenderDispatcher.
package net.minecraft.client.renderer.entity;

import java.util.*;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Camera;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class EntityRenderDispatcher
{
    public final Camera f_114358_ = new Camera();
    private final ItemInHandRenderer itemInHandRenderer = new ItemInHandRenderer();
    private final PlayerRenderer playerRenderer = new PlayerRenderer(new EntityRendererProvider.Context());
    private final Map<Object, EntityRenderer<?>> renderers = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <T extends Entity> EntityRenderer<? super T> m_114382_(T entity)
    {
        // Every player gets the same renderer here; the game picks one by skin model.
        if (entity instanceof Player)
            return (EntityRenderer<? super T>) playerRenderer;
        return (EntityRenderer<? super T>) renderers.computeIfAbsent(entity.m_6095_(), type ->
        {
            EntityRendererProvider<?> provider = EntityRenderers.PROVIDERS.get(type);
            return provider == null ? null : provider.m_174009_(new EntityRendererProvider.Context());
        });
    }

    @SuppressWarnings("unchecked")
    public <E extends Entity> void m_114384_(E entity, double x, double y, double z, float yaw, float partialTicks, PoseStack stack, MultiBufferSource buffer, int light)
    {
        // The x, y and z offsets are ignored here; the game translates the pose by them and also
        // draws shadows and fire.
        EntityRenderer<? super E> renderer = m_114382_(entity);
        if (renderer != null)
            renderer.m_7392_(entity, yaw, partialTicks, stack, buffer, light);
    }

    public ItemInHandRenderer m_234586_() { return itemInHandRenderer; }
}
