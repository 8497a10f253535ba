/*
 * Holds a word, its translation and a numeric id, with no checks on the values set.
 */
package fenvovex.learnenglishvialistening.model;

public class WordEntry {
    int id;
    String word;
    String translation;
    public int getId() {
        return id;
    }
    public void setId(int id) {
        this.id = id;
    }
    public void setWord(String word) {
        this.word = word;
    }
    public String getWord() {
        return word;
    }
    public void setTranslation(String translation) {
        this.translation = translation;
    }
    public String getTranslation() {
        return translation;
    }
}
