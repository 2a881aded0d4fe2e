package com.drarivia.yz365.base;

// Same base address as BaseUrlProvider.
public class ApiConfig extends BaseUrlProvider {
}
