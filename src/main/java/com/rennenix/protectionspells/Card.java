package com.rennenix.protectionspells;

/**
 * One spell in the list: its card shows the spell's name.
 */
public class Card {
    /**
     * Never changes after construction, so a card's shown text is fixed.
     */
    private final String name;

    public Card(String name) {
        this.name = name;
    }

    // The adapter's TextView shows this text.
    @Override
    public String toString() {
        return name;
    }
}
