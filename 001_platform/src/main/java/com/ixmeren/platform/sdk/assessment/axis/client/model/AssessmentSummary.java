/*
 * Plain serializable bean for one assessment's summary. Each field stays null, zero or false until
 * its setter runs, and no setter checks its value.
 */
package com.ixmeren.platform.sdk.assessment.axis.client.model;

import java.io.Serializable;

/**
 * Summary of an assessment: ident, title, maximum score, number of items and
 * whether students have submitted it.
 */
public class AssessmentSummary implements Serializable {

    private String ident;
    private String title;
    /**
     * Held as a double, so a maximum score may be fractional. It reads 0.0 until set.
     */
    private double maxScore;
    private int numberOfAssessmentItems;
    private boolean hasSubmissions;

    public String getIdent() {
        return ident;
    }

    public void setIdent(String ident) {
        this.ident = ident;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public double getMaxScore() {
        return maxScore;
    }

    public void setMaxScore(double maxScore) {
        this.maxScore = maxScore;
    }

    public int getNumberOfAssessmentItems() {
        return numberOfAssessmentItems;
    }

    public void setNumberOfAssessmentItems(int numberOfAssessmentItems) {
        this.numberOfAssessmentItems = numberOfAssessmentItems;
    }

    /**
     * Uses the is prefix with the full field name, so the JavaBeans boolean property is called
     * hasSubmissions.
     */
    public boolean isHasSubmissions() {
        return hasSubmissions;
    }

    public void setHasSubmissions(boolean hasSubmissions) {
        this.hasSubmissions = hasSubmissions;
    }
}
