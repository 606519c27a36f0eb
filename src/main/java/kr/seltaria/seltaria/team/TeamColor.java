/*
 * Lists five team colours, each with a lowercase id, a Korean display name and the chat formatting
 * used to show it. ORANGE displays with GOLD because ChatFormatting has no orange value.
 */
package kr.seltaria.seltaria.team;

import net.minecraft.ChatFormatting;

public enum TeamColor {

    RED(
            "red",
            "빨강",
            ChatFormatting.RED
    ),

    BLUE(
            "blue",
            "파랑",
            ChatFormatting.BLUE
    ),

    GREEN(
            "green",
            "초록",
            ChatFormatting.GREEN
    ),

    YELLOW(
            "yellow",
            "노랑",
            ChatFormatting.YELLOW
    ),

    ORANGE(
            "orange",
            "주황",
            ChatFormatting.GOLD
    );

    private final String id;

    private final String displayName;

    private final ChatFormatting formatting;

    TeamColor(
            String id,
            String displayName,
            ChatFormatting formatting
    ) {

        this.id =
                id;

        this.displayName =
                displayName;

        this.formatting =
                formatting;

    }

    public String getId() {
        return id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public ChatFormatting getFormatting() {
        return formatting;
    }

    /**
     * Matches ids case-insensitively, so "Blue" and "BLUE" both give BLUE. An unknown id, or null
     * (equalsIgnoreCase returns false for it), falls back to RED instead of failing.
     */
    public static TeamColor fromId(String id) {

        for (TeamColor color : values()) {

            if (color.id.equalsIgnoreCase(id)) {
                return color;
            }

        }

        return RED;
    }

}
