/*
 * Checks that constructing the mod and then posting a command-registration event opens only the
 * teleport command. The test seeds the root with two nodes whose requirements always refuse, posts
 * the event, and checks each node again.
 */
package com.belvania.nocheattp;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.mojang.brigadier.tree.CommandNode;

import net.neoforged.bus.api.BusBuilder;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

import org.junit.Test;

public class BelvaniaNoCheatTPTest {
    @Test
    public void freesTeleportOnly() {
        RegisterCommandsEvent event = new RegisterCommandsEvent();
        var root = event.getDispatcher().getRoot();
        root.children.put("teleport", new CommandNode<>(source -> false));
        root.children.put("give", new CommandNode<>(source -> false));

        new BelvaniaNoCheatTP(BusBuilder.builder().build(), new ModContainer());
        // This posts on the global bus, not the one handed to the constructor, so the mod's
        // listener must be subscribed here.
        NeoForge.EVENT_BUS.post(event);

        assertTrue(root.getChild("teleport").canUse(null));
        assertFalse(root.getChild("give").canUse(null));
    }
}
