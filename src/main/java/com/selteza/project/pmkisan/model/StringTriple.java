/*
 * Groups three Strings, first, second and third, which the constructor sets together and the
 * setters replace one at a time. It has no Gson annotations, so default Gson would use these field
 * names as keys.
 */
package com.selteza.project.pmkisan.model;

public class StringTriple {
    private String first;
    private String second;
    private String third;

    public StringTriple(String first, String second, String third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public String getSecond() {
        return second;
    }

    public String getFirst() {
        return first;
    }

    public String getThird() {
        return third;
    }

    public void setSecond(String second) {
        this.second = second;
    }

    public void setFirst(String first) {
        this.first = first;
    }

    public void setThird(String third) {
        this.third = third;
    }
}
