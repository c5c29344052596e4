/*
 * Exposes a policy text record's priority, title, body, policy type, acceptance requirement and
 * display alias, on top of IdentifiedRecord.
 */
package com.brarivel.oglmapper.login;

import com.brarivel.oglmapper.content.data.IdentifiedRecord;

public interface PrivacyText extends IdentifiedRecord {
    Long getPolicyTextInfoPartPriority();

    String getTitlePartTitle();

    String getBodyPartText();

    String getPolicyTextInfoPartPolicyType();

    Boolean getPolicyTextInfoPartUserHaveToAccept();

    String getAutoroutePartDisplayAlias();
}
