package com.brironex.find;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.class_2960;

/**
 * The pool of vanilla items a game can pick as its objective.
 *
 * <p>Three rarity tiers are weighted differently — simple items are most
 * likely, hard ones are the least likely targets.</p>
 */
public final class ItemPool {
    public enum Tier {
        EASY, MEDIUM, HARD
    }

    public record Choice(class_2960 item, Tier tier) {}

    private ItemPool() {}

    /** Simple, early-game items — standard and accessible. */
    private static final List<String> EASY = List.of(
        // Basic wooden items
        "minecraft:stick", "minecraft:torch", "minecraft:crafting_table",
        "minecraft:wooden_pickaxe", "minecraft:wooden_sword",
        // Bowl, bread, basic stations and utilities
        "minecraft:bowl", "minecraft:bread", "minecraft:chest",
        "minecraft:ladder", "minecraft:bucket"
    );

    /** Intermediate items, rarer but still fairly common. */
    private static final List<String> MEDIUM = List.of(
        "minecraft:iron_pickaxe", "minecraft:iron_sword", "minecraft:shield",
        "minecraft:fishing_rod", "minecraft:bow", "minecraft:iron_chestplate",
        "minecraft:anvil", "minecraft:compass", "minecraft:clock",
        "minecraft:furnace", "minecraft:shears", "minecraft:saddle",
        "minecraft:lead"
    );

    /** Difficult items — require significant effort. */
    private static final List<String> HARD = List.of(
        "minecraft:diamond_pickaxe", "minecraft:diamond_sword",
        "minecraft:diamond_chestplate", "minecraft:enchanting_table",
        "minecraft:golden_apple", "minecraft:brewing_stand",
        "minecraft:spyglass", "minecraft:bookshelf"
    );

    /** Full weighted pool: easy items appear most, hard ones least. */
    public static List<Choice> weightedPool(Random random) {
        List<Choice> pool = new ArrayList<>();
        // Easy items rarely require much effort — most common.
        addWeighted(pool, EASY, Tier.EASY, 5);
        // Medium items require moderate effort.
        addWeighted(pool, MEDIUM, Tier.MEDIUM, 3);
        // Hard items require significant effort — least likely.
        addWeighted(pool, HARD, Tier.HARD, 1);
        return pool;
    }

    /** Picks a random item + its tier from the weighted pool. */
    public static Choice pickRandom(Random random) {
        List<Choice> pool = weightedPool(random);
        return pool.get(random.nextInt(pool.size()));
    }

    private static void addWeighted(List<Choice> pool, List<String> ids, Tier tier, int weight) {
        for (String id : ids) {
            class_2960 identifier = class_2960.method_60654(id);
            for (int i = 0; i < weight; i++) {
                pool.add(new Choice(identifier, tier));
            }
        }
    }
}
