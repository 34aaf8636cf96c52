/*
 * Holds one land record as four strings, set by the constructor in the order serial number,
 * survey/khata, dag/khasra, area, and changeable through plain getters and setters; nothing is
 * validated or converted, so null or empty values pass through as given.
 */
package com.selteza.project.pmkisan.model;

public class LandDetails {
    private String sNo;
    private String surveyKhata;
    private String dagKhasra;
    private String area;

    public LandDetails(String sNo, String surveyKhata, String dagKhasra, String area) {
        this.sNo = sNo;
        this.surveyKhata = surveyKhata;
        this.dagKhasra = dagKhasra;
        this.area = area;
    }

    public String getsNo() {
        return sNo;
    }

    public void setsNo(String sNo) {
        this.sNo = sNo;
    }

    public String getSurveyKhata() {
        return surveyKhata;
    }

    public void setSurveyKhata(String surveyKhata) {
        this.surveyKhata = surveyKhata;
    }

    public String getDagKhasra() {
        return dagKhasra;
    }

    public void setDagKhasra(String dagKhasra) {
        this.dagKhasra = dagKhasra;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }
}
