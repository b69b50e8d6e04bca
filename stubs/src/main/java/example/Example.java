// The example: plays the host's part. It loads the mod as Forge does, builds a small level with a
// player, plants a C4 with the mod's C4 item and ticks until it goes off.
package example;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.*;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.scores.Scoreboard;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

public class Example
{
    public static void main(String[] args)
    {
        ModLoader.loadMods();
        ServerLevel level = new ServerLevel(new Scoreboard());
        for (int x = -8; x <= 8; x++)
            for (int z = -8; z <= 8; z++)
                level.m_46597_(new BlockPos(x, -1, z), Blocks.f_50069_.m_49966_());
        BlockPos site = new BlockPos(2, 0, 0);
        level.m_46597_(site, ForgeRegistries.BLOCKS.getValue(new ResourceLocation("ava", "site")).m_49966_());
        ServerPlayer planter = new ServerPlayer(level, "Planter");
        ServerPlayer bystander = new ServerPlayer(level, "Bystander");
        bystander.m_6034_(0, 0, 4);
        level.m_7967_(planter);
        level.m_7967_(bystander);

        Item c4 = ForgeRegistries.ITEMS.getValue(new ResourceLocation("ava", "c4"));
        planter.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(c4));
        c4.m_7203_(level, planter, InteractionHand.MAIN_HAND);
        System.out.println("Planter holds use with " + c4 + "...");
        while (planter.m_6117_())
            level.tick();
        Entity charge = level.getEntities().stream().filter(e -> !(e instanceof Player)).findFirst().orElseThrow();
        planter.m_6034_(-8, 0, 0);
        System.out.println("C4 planted at " + charge.m_20183_() + "; the planter runs to " + planter.m_20183_());

        for (int tick = 0; !charge.m_213877_(); tick++)
        {
            if (tick % 100 == 0)
                System.out.println("tick " + tick + ": the C4 shows " + shownText(charge));
            level.tick();
        }
        System.out.println("The C4 went off.");
        System.out.printf("Planter health %.1f, bystander health %.1f%n", planter.m_21223_(), bystander.m_21223_());
        System.out.println("Bomb site block is now " + level.m_8055_(site).m_60734_());
    }

    private static String shownText(Entity entity)
    {
        RenderSystem.DRAWN.clear();
        Minecraft.m_91087_().m_91290_().m_114384_(entity, 0, 0, 0, 0, 0, new PoseStack(), null, 0xF000F0);
        return RenderSystem.DRAWN.stream().filter(Font.Text.class::isInstance).map(t -> ((Font.Text) t).text()).findFirst().orElse("nothing");
    }
}
