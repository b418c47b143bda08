/*
 * Keeps a per-plugin set of host-domain overrides for debug builds, stored as one preference
 * string and cached in memory. Callers configure the singleton through the chained setters, and
 * canModifyHost reports true only once a plugin name has been set and both flags are on.
 * modifyDomains writes the map and marks the cache stale. getModifiedDomain then reloads from
 * preferences on its next call, so writes and reads meet only through the stored string.
 * getOriginDomains reads the unmodified domains from HostProvider so they can be compared with the
 * overrides.
 */
package com.solnorix.plugincommons.http.develop;

import android.text.TextUtils;

import com.solnorix.plugincommons.http.HostProvider;
import com.solnorix.plugincommons.http.MyHostProvider;
import com.solnorix.utils.AppContext;
import com.solnorix.utils.io.PreferencesHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 域名修改器
 */
public class DomainModify {

	/**
	 * 所有域名
	 */
	private static final String ALL_DOMAIN = "ALL";

	private static final String MODIFIED_DOMAINS_KEY_PREFIX = "modified_domain_";

	/**
	 * Preference key built by setPluginName and shared by every read and write; it is null until
	 * then, so setPluginName must be called before modifyDomains or either getter.
	 */
	private static String sModifiedDomainsKey = null;

	private HashMap<String, String> mModifiedDomains = new HashMap<String, String>();

	/**
	 * Starts true so that the first getModifiedDomain call loads the stored map instead of using
	 * the empty one.
	 */
	private boolean mDomainUpdated = true;

	private boolean mCanModifyHost = false;

	private boolean mIsDebug = false;

	private PreferencesHelper.PreferencesAction mPreferencesAction;

	private static DomainModify sInstance;

	private DomainModify() {
		mPreferencesAction = PreferencesHelper.from(AppContext.getContext());
	}

	public boolean canModifyHost() {
		return mCanModifyHost && mIsDebug && !TextUtils.isEmpty(sModifiedDomainsKey);
	}

	public DomainModify setCanModifyHost(boolean canModifyHost) {
		this.mCanModifyHost = canModifyHost;

		return this;
	}

	public DomainModify setIsDebug(boolean isDebug) {
		this.mIsDebug = isDebug;

		return this;
	}

	public DomainModify setPluginName(String pluginName) {
		sModifiedDomainsKey = MODIFIED_DOMAINS_KEY_PREFIX + pluginName;

		return this;
	}

	public static DomainModify getInstance() {
		if (sInstance == null) {
			synchronized (DomainModify.class) {
				if (sInstance == null) {
					sInstance = new DomainModify();
				}
			}
		}

		return sInstance;
	}

	public HashMap<String, String> getOriginDomains() {
		// Builds a fresh snapshot on each call, mapping every host type the provider reports to
		// its current domain.
		MyHostProvider hostProvider = HostProvider.getProvider();

		Set<String> hostTypes = hostProvider.getHostTypes();

		HashMap<String, String> domains = new HashMap<String, String>();

		for (String hostType : hostTypes) {
			domains.put(hostType, hostProvider.getHostDomain(hostType));
		}

		return domains;
	}

	public void modifyDomains(HashMap<String, String> modifiedDomains) {
		// commit writes synchronously, so the new string is stored before the cache is marked
		// stale.
		mPreferencesAction.putString(sModifiedDomainsKey, domainsToString(modifiedDomains)).commit();

		mDomainUpdated = true;
	}

	public HashMap<String, String> getModifiedDomains() {
		return stringToDomains(mPreferencesAction.getString(sModifiedDomainsKey, ""));
	}

	public String getModifiedDomain(String domainType) {
		if (mDomainUpdated) {
			mModifiedDomains = getModifiedDomains();

			mDomainUpdated = false;
		}

		// An "ALL" entry overrides the per-type entry for every type; with neither entry present
		// the result is null.
		String allDomain = mModifiedDomains.get(ALL_DOMAIN);

		return TextUtils.isEmpty(allDomain)? mModifiedDomains.get(domainType) : allDomain;
	}

	/**
	 * Serialises the map as "type!domain" pairs joined by commas, so {a=x.com, b=y.com} becomes
	 * "a!x.com,b!y.com" in map iteration order. The trailing comma is dropped, and an empty map
	 * gives "".
	 */
	private String domainsToString(HashMap<String, String> domains) {
		StringBuffer stringBuffer = new StringBuffer();

		for (Map.Entry<String, String> entry : domains.entrySet()) {
			stringBuffer.append(entry.getKey());
			stringBuffer.append("!");
			stringBuffer.append(entry.getValue());
			stringBuffer.append(",");
		}

		if (stringBuffer.length() > 0) {
			stringBuffer.deleteCharAt(stringBuffer.length() - 1);
		}

		return stringBuffer.toString();
	}

	/**
	 * Reverses domainsToString, keeping a piece only if it splits into exactly two parts. So ""
	 * yields an empty map, while pieces such as "a!" or "a!b!c" are dropped.
	 */
	private HashMap<String, String> stringToDomains(String domainsString) {
		HashMap<String, String> domains = new HashMap<String, String>();

		String[] domainArr = domainsString.split(",");
		for (String domain : domainArr) {
			String[] domainItem = domain.split("!");
			if (domainItem.length == 2) {
				domains.put(domainItem[0], domainItem[1]);
			}
		}

		return domains;
	}
}
