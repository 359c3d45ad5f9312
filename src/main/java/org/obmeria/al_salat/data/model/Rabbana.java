/*
 * Holds one rabbana row and is filled through its setters by DatabaseAccess.getAllRabbana. Count,
 * extended text, Arabic text and translation are strings; audio is an int.
 */
package org.obmeria.al_salat.data.model;

public class Rabbana {
    private String rabbanaCount;
    private String rabbanaExtend;
    private String rabbanaArbic;
    private String rabbanaTranslation;
    /**
     * Filled from the rabbana_audio column with cursor.getInt.
     */
    private int rabbanaAudio;

    /**
     * The parameter order puts extend before arbic, which differs from the column order in the
     * query, so pass arguments by this order.
     */
    public Rabbana(String rabbanaCount, String rabbanaExtend, String rabbanaArbic, String rabbanaTranslation, int rabbanaAudio) {
        this.rabbanaCount = rabbanaCount;
        this.rabbanaExtend = rabbanaExtend;
        this.rabbanaArbic = rabbanaArbic;
        this.rabbanaTranslation = rabbanaTranslation;
        this.rabbanaAudio = rabbanaAudio;
    }

    /**
     * Used by getAllRabbana. Any field it does not set stays null, or 0 for the audio.
     */
    public Rabbana() {
    }

    public String getRabbanaCount() {
        return rabbanaCount;
    }

    public void setRabbanaCount(String rabbanaCount) {
        this.rabbanaCount = rabbanaCount;
    }

    public String getRabbanaExtend() {
        return rabbanaExtend;
    }

    public void setRabbanaExtend(String rabbanaExtend) {
        this.rabbanaExtend = rabbanaExtend;
    }

    public String getRabbanaArbic() {
        return rabbanaArbic;
    }

    public void setRabbanaArbic(String rabbanaArbic) {
        this.rabbanaArbic = rabbanaArbic;
    }

    public String getRabbanaTranslation() {
        return rabbanaTranslation;
    }

    public void setRabbanaTranslation(String rabbanaTranslation) {
        this.rabbanaTranslation = rabbanaTranslation;
    }

    public int getRabbanaAudio() {
        return rabbanaAudio;
    }

    public void setRabbanaAudio(int rabbanaAudio) {
        this.rabbanaAudio = rabbanaAudio;
    }
}
