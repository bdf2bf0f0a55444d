package xaero.hud.minimap.module;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.ChatScreen;
import net.minecraft.client.gui.screens.DeathScreen;

import xaero.common.HudMod;
import xaero.common.effect.Effects;
import xaero.common.minimap.render.MinimapRendererHelper;
import xaero.common.misc.Misc;
import xaero.hud.render.module.IModuleRenderer;
import xaero.hud.render.module.ModuleRenderContext;
import xaero.lib.client.gui.IScreenBase;

public class MinimapRenderer implements IModuleRenderer<MinimapSession> {

    public MinimapRenderer() {
    }

    @Override
    public void render(MinimapSession session, ModuleRenderContext c, GuiGraphics guiGraphics, float partialTicks) {
        Minecraft mc = Minecraft.m_91087_();
        // Either no-minimap effect, or a received no-minimap message, suppresses drawing
        // regardless of the hide settings below.
        if(Misc.hasEffect(mc.f_91074_, Effects.NO_MINIMAP) || Misc.hasEffect(mc.f_91074_, Effects.NO_MINIMAP_HARMFUL) || session.getProcessor().getNoMinimapMessageReceived()) {
            return;
        }
        // When hiding under screens is enabled, the mod's own screens, chat and the death screen
        // still leave the minimap visible.
        if ((session.getHideMinimapUnderScreen() && mc.f_91080_ != null && !(mc.f_91080_ instanceof IScreenBase) && !(mc.f_91080_ instanceof ChatScreen) && !(mc.f_91080_ instanceof DeathScreen)) 
                || (session.getHideMinimapUnderF3() && mc.m_293199_().m_294516_())) {
            return;
        }
        // Reset blend state on both sides so state left by earlier HUD drawing doesn't affect the
        // minimap, and its changes don't leak out.
        MinimapRendererHelper.restoreDefaultShaderBlendState();
        session.getProcessor().onRender(guiGraphics, c.x, c.y, c.screenWidth, c.screenHeight, c.screenScale, session.getConfiguredWidth(), c.w,
                partialTicks, HudMod.INSTANCE.getHudRenderer().getCustomVertexConsumers());
        MinimapRendererHelper.restoreDefaultShaderBlendState();
    }
}
