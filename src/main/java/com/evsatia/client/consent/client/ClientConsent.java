/*
 * A Gson model of one client consent. Snake-case JSON keys map onto private fields, each exposed
 * through a getter and setter. The dependents list nests more ClientConsent objects, so a parsed
 * consent can form a tree. Boolean and Integer wrappers stay null when a key is absent, and
 * callers must allow for that before unboxing.
 */
package com.evsatia.client.consent.client;

import com.google.gson.annotations.SerializedName;
import com.evsatia.client.consent.Organization;
import com.evsatia.client.consent.Project;

import java.util.List;

public class ClientConsent {

  @SerializedName("id")
  private Integer id;

  @SerializedName("group_type")
  private String groupType;

  @SerializedName("organization")
  private Organization organization;

  @SerializedName("team")
  private Object team;

  @SerializedName("project")
  private Project project;

  @SerializedName("org_position")
  private Object orgPosition;

  @SerializedName("label")
  private String label;

  @SerializedName("description")
  private String description;

  @SerializedName("dependent_on")
  private Object dependentOn;

  /**
   * Stays null when the JSON has no "dependents" key, rather than holding an empty list.
   */
  @SerializedName("dependents")
  private List<ClientConsent> dependents = null;

  /**
   * The required and granted flags are separate. A consent can be required and not yet granted.
   */
  @SerializedName("consent_required")
  private Boolean consentRequired;

  @SerializedName("consent_granted")
  private Boolean consentGranted;

  @SerializedName("config")
  private ConsentConfig config;

  public ConsentConfig getConfig() {
    return config;
  }

  public Boolean getConsentGranted() {
    return consentGranted;
  }

  public Boolean getConsentRequired() {
    return consentRequired;
  }

  public Object getDependentOn() {
    return dependentOn;
  }

  public List<ClientConsent> getDependents() {
    return dependents;
  }

  public String getDescription() {
    return description;
  }

  public String getGroupType() {
    return groupType;
  }

  public Integer getId() {
    return id;
  }

  public String getLabel() {
    return label;
  }

  public Object getOrgPosition() {
    return orgPosition;
  }

  public Organization getOrganization() {
    return organization;
  }

  public Project getProject() {
    return project;
  }

  public Object getTeam() {
    return team;
  }

  public void setConfig(ConsentConfig config) {
    this.config = config;
  }

  public void setConsentGranted(Boolean consentGranted) {
    this.consentGranted = consentGranted;
  }

  public void setConsentRequired(Boolean consentRequired) {
    this.consentRequired = consentRequired;
  }

  public void setDependentOn(Object dependentOn) {
    this.dependentOn = dependentOn;
  }

  public void setDependents(List<ClientConsent> dependents) {
    this.dependents = dependents;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public void setGroupType(String groupType) {
    this.groupType = groupType;
  }

  public void setId(Integer id) {
    this.id = id;
  }

  public void setLabel(String label) {
    this.label = label;
  }

  public void setOrgPosition(Object orgPosition) {
    this.orgPosition = orgPosition;
  }

  public void setOrganization(Organization organization) {
    this.organization = organization;
  }

  public void setProject(Project project) {
    this.project = project;
  }

  public void setTeam(Object team) {
    this.team = team;
  }

  @Override
  public String toString() {
    // Dependents are printed through their own toString, so the output includes the whole subtree.
    return "ClientConsent{" +
        "id=" + id +
        ", groupType='" + groupType + '\'' +
        ", organization=" + organization +
        ", team=" + team +
        ", project=" + project +
        ", orgPosition=" + orgPosition +
        ", label='" + label + '\'' +
        ", description='" + description + '\'' +
        ", dependentOn=" + dependentOn +
        ", dependents=" + dependents +
        ", consentRequired=" + consentRequired +
        ", consentGranted=" + consentGranted +
        ", config=" + config +
        '}';
  }
}
