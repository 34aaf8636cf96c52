/*
 * Holds thirteen String values, value1 to value13, which the constructor sets all at once; each
 * has a getter and a setter to read or replace it. The class has no checks or links between the
 * values. With no Gson annotations, a default Gson instance would use the field names as JSON
 * keys.
 */
package com.selteza.project.pmkisan.model;

public class RegistrationRecord {
    /**
     * All thirteen are declared in one statement; after construction, each holds exactly what was
     * passed, null included.
     */
    private String value1, value2, value3, value4, value5, value6, value7, value8, value9, value10, value11, value12, value13;


    /**
     * Arguments map one to one onto value1 through value13 in order. Because all are String, a
     * call that swaps two compiles and stores each in the other's field.
     */
    public RegistrationRecord(String value1, String value2, String value3, String value4, String value5, String value6, String value7, String value8, String value9, String value10, String value11, String value12, String value13) {
        this.value1 = value1;
        this.value2 = value2;
        this.value3 = value3;
        this.value4 = value4;
        this.value5 = value5;
        this.value6 = value6;
        this.value7 = value7;
        this.value8 = value8;
        this.value9 = value9;
        this.value10 = value10;
        this.value11 = value11;
        this.value12 = value12;
        this.value13 = value13;
    }

    /**
     * Getters and setters are listed out of numeric order, so find one by its number when changing
     * it.
     */
    public String getValue3() {
        return value3;
    }

    public String getValue5() {
        return value5;
    }

    public String getValue10() {
        return value10;
    }

    public String getValue8() {
        return value8;
    }

    public String getValue1() {
        return value1;
    }

    public String getValue2() {
        return value2;
    }

    public String getValue6() {
        return value6;
    }

    public String getValue4() {
        return value4;
    }

    public String getValue12() {
        return value12;
    }

    public String getValue13() {
        return value13;
    }

    public String getValue7() {
        return value7;
    }

    public String getValue9() {
        return value9;
    }

    public String getValue11() {
        return value11;
    }

    /**
     * Each setter replaces a single value; the others keep what the constructor stored.
     */
    public void setValue3(String value3) {
        this.value3 = value3;
    }

    public void setValue5(String value5) {
        this.value5 = value5;
    }

    public void setValue10(String value10) {
        this.value10 = value10;
    }

    public void setValue8(String value8) {
        this.value8 = value8;
    }

    public void setValue1(String value1) {
        this.value1 = value1;
    }

    public void setValue2(String value2) {
        this.value2 = value2;
    }

    public void setValue6(String value6) {
        this.value6 = value6;
    }

    public void setValue4(String value4) {
        this.value4 = value4;
    }

    public void setValue12(String value12) {
        this.value12 = value12;
    }

    public void setValue13(String value13) {
        this.value13 = value13;
    }

    public void setValue7(String value7) {
        this.value7 = value7;
    }

    public void setValue9(String value9) {
        this.value9 = value9;
    }

    public void setValue11(String value11) {
        this.value11 = value11;
    }

}
