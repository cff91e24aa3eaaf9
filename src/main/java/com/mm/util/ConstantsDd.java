package com.mm.util;

public class ConstantsDd
{
}
