/*
 * Holds nineteen String values, named value1 to value19, with a getter and a setter for each. The
 * constructor fills fifteen of them and leaves four for their setters. Nothing else in the class
 * links or checks the values. Without Gson annotations, a default Gson instance would use the
 * field names value1 to value19 as JSON keys.
 */
package com.selteza.project.pmkisan.model;

public class ExtendedRegistrationRecord {
    /**
     * All nineteen are declared in one statement, so they start as null; only the constructor and
     * the setters change them.
     */
    private String value1, value2, value3, value4, value5, value6, value7, value8, value9, value10, value11, value12, value13,
            value14, value15, value16, value17, value18, value19;


    /**
     * Parameters are value1, value4 to value6 and value9 to value19, in that order; value2,
     * value3, value7 and value8 stay null until their setters run. All arguments are String, so
     * two passed in the wrong order swap silently.
     */
    public ExtendedRegistrationRecord(String value1, String value4, String value5, String value6, String value9, String value10, String value11, String value12, String value13, String value14, String value15, String value16, String value17, String value18, String value19) {
        this.value1 = value1;
        this.value4 = value4;
        this.value5 = value5;
        this.value6 = value6;
        this.value9 = value9;
        this.value10 = value10;
        this.value11 = value11;
        this.value12 = value12;
        this.value13 = value13;
        this.value14 = value14;
        this.value15 = value15;
        this.value16 = value16;
        this.value17 = value17;
        this.value18 = value18;
        this.value19 = value19;

    }

    /**
     * Getters and setters are not in numeric order, so search by number rather than by position
     * when adding or changing one.
     */
    public void setValue19(String value19) {
        this.value19 = value19;
    }

    public void setValue18(String value18) {
        this.value18 = value18;
    }

    /**
     * This is one of the four values the constructor skips; call it after construction, or
     * getValue2 returns null.
     */
    public void setValue2(String value2) {
        this.value2 = value2;
    }

    public void setValue11(String value11) {
        this.value11 = value11;
    }

    public void setValue10(String value10) {
        this.value10 = value10;
    }

    public void setValue9(String value9) {
        this.value9 = value9;
    }

    public void setValue15(String value15) {
        this.value15 = value15;
    }

    public void setValue14(String value14) {
        this.value14 = value14;
    }

    public void setValue4(String value4) {
        this.value4 = value4;
    }

    public void setValue17(String value17) {
        this.value17 = value17;
    }

    public void setValue16(String value16) {
        this.value16 = value16;
    }

    public void setValue6(String value6) {
        this.value6 = value6;
    }

    /**
     * Returns null until setValue3 runs, since the constructor never assigns value3.
     */
    public String getValue3() {
        return value3;
    }

    /**
     * Like value3, value7 stays null unless setValue7 is called.
     */
    public String getValue7() {
        return value7;
    }

    /**
     * value8 also stays null until setValue8 runs.
     */
    public String getValue8() {
        return value8;
    }

    public String getValue5() {
        return value5;
    }

    public String getValue1() {
        return value1;
    }

    public String getValue13() {
        return value13;
    }

    public String getValue12() {
        return value12;
    }

    public String getValue19() {
        return value19;
    }

    public String getValue18() {
        return value18;
    }

    public String getValue2() {
        return value2;
    }

    public String getValue11() {
        return value11;
    }

    public String getValue10() {
        return value10;
    }

    public String getValue9() {
        return value9;
    }

    public String getValue15() {
        return value15;
    }

    public String getValue14() {
        return value14;
    }

    public String getValue4() {
        return value4;
    }

    public String getValue17() {
        return value17;
    }

    public String getValue16() {
        return value16;
    }

    public String getValue6() {
        return value6;
    }

    /**
     * This is a setter for one of the four values the constructor leaves unset, as are setValue7
     * and setValue8 below.
     */
    public void setValue3(String value3) {
        this.value3 = value3;
    }

    public void setValue7(String value7) {
        this.value7 = value7;
    }

    public void setValue8(String value8) {
        this.value8 = value8;
    }

    /**
     * Replaces the value the constructor took as its third argument.
     */
    public void setValue5(String value5) {
        this.value5 = value5;
    }

    /**
     * value1 is the only one of the first three values that the constructor fills.
     */
    public void setValue1(String value1) {
        this.value1 = value1;
    }

    public void setValue13(String value13) {
        this.value13 = value13;
    }

    public void setValue12(String value12) {
        this.value12 = value12;
    }

}
