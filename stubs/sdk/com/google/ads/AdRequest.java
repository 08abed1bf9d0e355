// Stand-in for the ads SDK's ad request (no registry serves that SDK): carries nothing.
package com.google.ads;

public class AdRequest {
}
