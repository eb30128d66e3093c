/*
 * Registers this instance on the NeoForge game event bus so that, when commands are registered,
 * the root nodes of "tp" and "teleport" have their permission predicate swapped by reflection for
 * one that returns true for every source.
 */
package com.belvania.nocheattp;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.logging.LogUtils;

import java.lang.reflect.Field;
import java.util.function.Predicate;

import net.minecraft.commands.CommandSourceStack;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

import org.slf4j.Logger;

@Mod(BelvaniaNoCheatTP.MODID)
public class BelvaniaNoCheatTP {
    public static final String MODID = "licesnocheattp";
    public static final Logger LOGGER = LogUtils.getLogger();

    public BelvaniaNoCheatTP(IEventBus modEventBus, ModContainer modContainer) {
        // Registering here rather than on modEventBus is what delivers RegisterCommandsEvent to
        // onRegisterCommands.
        NeoForge.EVENT_BUS.register(this);
        LOGGER.info("Nilo's No Cheat TP carregado!");
    }

    @SubscribeEvent
    public void onRegisterCommands(RegisterCommandsEvent event) {
        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();

        // Only each command's root literal node is patched; child nodes keep whatever requirements
        // they carry.
        removePermissionRequirement(dispatcher, "tp");
        removePermissionRequirement(dispatcher, "teleport");

        LOGGER.info("Comandos /tp e /teleport liberados sem cheats!");
    }

    private void removePermissionRequirement(CommandDispatcher<CommandSourceStack> dispatcher, String commandName) {
        // A missing root command yields null and is silently skipped, with nothing logged.
        CommandNode<CommandSourceStack> node = dispatcher.getRoot().getChild(commandName);

        if (node != null) {
            try {
                // Replace the node's private permission check with one that always passes
                Field requirementField = CommandNode.class.getDeclaredField("requirement");
                // Without this, set would throw IllegalAccessException on the private field.
                requirementField.setAccessible(true);

                Predicate<CommandSourceStack> newRequirement = source -> true;

                requirementField.set(node, newRequirement);

                LOGGER.info("Permissão removida do comando /{}", commandName);
            } catch (Exception e) {
                LOGGER.error("Erro ao remover permissão do comando /{}: {}", commandName, e.getMessage());
            }
        }
    }
}
