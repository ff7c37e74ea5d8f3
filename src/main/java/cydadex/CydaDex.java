/*
 * Groups an algorithm, digest, transport and MAC kind as public fields of Params, which implements
 * the enclosing interface; that interface declares no methods.
 */
package cydadex;

import algorithm.Algorithm;

import mac.MacConfig;

import transport.Transport;

import digest.Digest;

public interface CydaDex {

  class Params implements CydaDex {
    public Algorithm algorithm;
    public Digest digest;
    public Transport transport;
    public MacConfig.Kind kind;
  }
}
