// Stand-in for the Amazon mobile ads SDK, which no registry here serves; there is no ad network, so a request fills with a blank ad.
package com.amazon.device.ads;

public interface Ad {
}
