// A plain stand-in for the ConvenientBanner library, which is not served.
package com.bigkoo.convenientbanner.holder;

/** Makes a new holder for each page. */
public interface CBViewHolderCreator<H> {
	H createHolder();
}
