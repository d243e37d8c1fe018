/*
 * Holds one row of the words table as strings, with getters and setters for the text fields; the
 * tests read ru and uzjavob through it.
 */
package uz.nisd.fmstesti.entity;

/**
 * One row of the words table: Russian and Uzbek text, each with its answer.
 */
public class Words {
    private String uz;
    private String ru;
    private String rusjavob;
    private String id;
    private String uzjavob;
    private String status;

    public Words() {
    }

    /**
     * All six arguments are strings, so the compiler cannot catch two swapped ones; callers must
     * keep this exact order.
     */
    public Words(String uz, String ru, String rusjavob, String id, String uzjavob, String status) {
        this.uz = uz;
        this.ru = ru;
        this.rusjavob = rusjavob;
        this.id = id;
        this.uzjavob = uzjavob;
        this.status = status;
    }

    public String getUz() {
        return uz;
    }

    public void setUz(String uz) {
        this.uz = uz;
    }

    public String getRu() {
        return ru;
    }

    public void setRu(String ru) {
        this.ru = ru;
    }

    public String getRusjavob() {
        return rusjavob;
    }

    public void setRusjavob(String rusjavob) {
        this.rusjavob = rusjavob;
    }

    public String getUzjavob() {
        return uzjavob;
    }
}
