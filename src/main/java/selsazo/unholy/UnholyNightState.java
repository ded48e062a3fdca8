package selsazo.unholy;

/**
 * The night event in force. The bare /unholy_event_chance shows displayName().
 */
public enum UnholyNightState {
    NONE("None"),
    UNHOLY("Unholy Night"),
    SILENT("Silent Night");

    private final String displayName;

    UnholyNightState(String displayName) {
        this.displayName = displayName;
    }

    public String displayName() {
        return displayName;
    }
}
